/*
 * Declares the JavaScript module Socket6 with id br.lorlero.socket6, from which ConnWifiProxy and
 * ExampleProxy can be created. Its own method and property return fixed texts, and setting the
 * property only logs the value.
 */
package br.lorlero.socket6;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Socket6", id="br.lorlero.socket6")
public class Socket6Module extends KrollModule
{
	// Standard Debugging variables
	private static final String LCAT = "Socket6Module";
	private static final boolean DBG = TiConfig.LOGD;

	private DispositivoBluetooth VConn = new DispositivoBluetooth()	;
	
	public Socket6Module()
	{
		super();
	}

	/**
	 * Runs once when the app is created, independent of any module instance; it only logs.
	 */
	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}

	// Methods
	@Kroll.method
	public String example()
	{
		Log.d(LCAT, "example called");
		return "hello tester";
	}
	
	// Properties
	@Kroll.getProperty
	public String getExampleProp()
	{
		Log.d(LCAT, "get example property");
		return "hello user";
	}

	@Kroll.setProperty
	public void setExampleProp(String value) {
		// The value is not kept; getExampleProp still returns "hello user".
		Log.d(LCAT, "set example property: " + value);
	}
}
