// Stand-in for the Titanium SDK's TiApplication, the host application: it keeps the app's
// instance, its app info and the current activity, and hands the root activity to verifyCustomModules.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

public abstract class TiApplication extends Application
{
	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	private Activity currentActivity;

	public static TiApplication getInstance()
	{
		return instance;
	}

	public static Activity getAppCurrentActivity()
	{
		return instance == null ? null : instance.getCurrentActivity();
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	public Activity getCurrentActivity()
	{
		return currentActivity;
	}

	public void setCurrentActivity(Activity activity)
	{
		currentActivity = activity;
	}

	public void postAppInfo()
	{
	}

	public void postOnCreate()
	{
	}

	public abstract void verifyCustomModules(TiRootActivity rootActivity);
}
