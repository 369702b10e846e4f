/*
 * Declares the Socket15 JavaScript module in which ConnWifiProxy and ExampleProxy can be created;
 * its own method and property only log and return fixed strings.
 */
package br.lorlero.socket15;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name = "Socket15", id = "br.lorlero.socket15")
public class Socket15Module extends KrollModule {
	// Standard Debugging variables
	private static final String LCAT = "Socket15Module";
	private static final boolean DBG = TiConfig.LOGD;
	private DispositivoBluetooth VConn = new DispositivoBluetooth();

	// Constructor
	public Socket15Module() {
		super();
	}

	/**
	 * Called with the application at startup, and it only logs.
	 */
	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
	}
	// Methods
	@Kroll.method
	public String example() {
		Log.d(LCAT, "example called");
		return "hello crika";
	}
	// Properties
	@Kroll.getProperty
	public String getExampleProp() {
		Log.d(LCAT, "get example property");
		return "hello cris";
	}
	@Kroll.setProperty
	public void setExampleProp(String value) {
		// The value is logged but not kept, so getExampleProp still returns its fixed text.
		Log.d(LCAT, "set example property: " + value);
	}

}
