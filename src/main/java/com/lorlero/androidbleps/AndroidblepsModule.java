/*
 * Kroll module registered as com.lorlero.androidbleps with no methods of its own; its onAppCreate
 * hook, run when the application is created, only writes a debug log line.
 */
package com.lorlero.androidbleps;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Androidbleps", id="com.lorlero.androidbleps")
public class AndroidblepsModule extends KrollModule
{
	private static final String LCAT = "AndroidblepsModule";

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}
}
