// Stand-in for the Titanium SDK's launch activity: it becomes the current activity and hands
// itself to the application's verifyCustomModules.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication app = (TiApplication) getApplication();
		app.setCurrentActivity(this);
		app.verifyCustomModules(this);
	}
}
