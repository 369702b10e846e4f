package com.lorlero.surveypda;

import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * The app's AssetCrypt. The app ships no encrypted assets, so every path answers null and
 * KrollAssetHelper reads the plain asset instead.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt {
    @Override
    public String readAsset(String path) {
        return null;
    }
}
