/*
 * Kroll module registered as com.lorlero.aes; its onAppCreate hook runs when the application is
 * created and only writes a debug log line.
 */
package com.lorlero.aes;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Aes", id="com.lorlero.aes")
public class AesModule extends KrollModule
{
	private static final String LCAT = "AesModule";

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}
}
