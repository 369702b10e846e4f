/*
 * Registers the module with the Kroll runtime under its id. The example method and the property
 * getter return fixed strings, and the setter only logs the value it gets, so reads never reflect
 * writes. The module builds its own connection object, separate from the one each connection proxy
 * creates.
 */
package br.lorlero.socket8;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Socket8", id="br.lorlero.socket8")
public class Socket8Module extends KrollModule
{
	// Standard Debugging variables
	private static final String LCAT = "Socket8Module";
	private static final boolean DBG = TiConfig.LOGD;

	private DispositivoBluetooth VConn = new DispositivoBluetooth();

	// Constructor
	public Socket8Module() {
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}

	// Methods
	@Kroll.method
	public String example() {
		Log.d(LCAT, "example called");
		return "hello lena";
	}

	// Properties
	@Kroll.getProperty
	public String getExampleProp() {
		Log.d(LCAT, "get example property");
		return "hello nina";
	}

	@Kroll.setProperty
	public void setExampleProp(String value) {
		Log.d(LCAT, "set example property: " + value);
	}
}
