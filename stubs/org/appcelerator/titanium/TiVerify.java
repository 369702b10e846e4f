// Plain stand-in for the Titanium SDK's TiVerify, the host's check of the root activity: it logs that it ran.
package org.appcelerator.titanium;

import android.app.Activity;

import org.appcelerator.kroll.common.Log;

public class TiVerify
{
	private final Activity activity;

	public TiVerify(Activity activity, TiApplication app)
	{
		this.activity = activity;
	}

	public void verify()
	{
		Log.d("TiVerify", "verify " + activity.getClass().getName());
	}
}
