/*
 * Registers the Socket02 module, under which the connection and example proxies are created. It
 * adds a sample method and a sample property that log each call and return fixed text.
 */
package br.lorlero.socket02;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Socket02", id="br.lorlero.socket02")
public class Socket02Module extends KrollModule
{
	// Standard Debugging variables
	private static final String LCAT = "Socket02Module";
	private static final boolean DBG = TiConfig.LOGD;
	
	private DispositivoBluetooth VConn = new DispositivoBluetooth();
	
	/**
	 * Only logs when called at application start.
	 */
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}

	// Constructor
	public Socket02Module()
	{
		super();
	}

	// Methods
	@Kroll.method
	public String example()
	{
		Log.d(LCAT, "example called");
		return "hello lina";
	}
	
	// Properties
	@Kroll.getProperty
	public String getExampleProp()
	{
		Log.d(LCAT, "get example property");
		return "hello tara";
	}

	/**
	 * Only logs the value; nothing is stored, so getExampleProp keeps returning the same text.
	 */
	@Kroll.setProperty
	public void setExampleProp(String value)
	{
		Log.d(LCAT, "set example property: " + value);
	}
}
