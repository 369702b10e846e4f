package com.lorlero.surveypda;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

/**
 * The app's info, assigned to TiApplication.appInfo before the application starts.
 */
public final class LorleroSurveyPdaAppInfo implements ITiAppInfo {
    public LorleroSurveyPdaAppInfo(TiApplication app) {
    }
}
