/*
 * Kroll module registered as com.lorlero.nfc with no methods of its own; its onAppCreate hook, run
 * when the application is created, only writes a debug log line.
 */
package com.lorlero.nfc;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Nfcandroid", id="com.lorlero.nfc")
public class NfcandroidModule extends KrollModule
{
	private static final String LCAT = "NfcandroidModule";

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}
}
