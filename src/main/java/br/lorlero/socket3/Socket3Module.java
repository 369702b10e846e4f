package br.lorlero.socket3;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

/**
 * Registers the module id br.lorlero.socket3. The creatable proxies name this class.
 */
@Kroll.module(name="Socket3", id="br.lorlero.socket3")
public class Socket3Module extends KrollModule {
	// Standard Debugging variables
	private static final String LCAT = "Socket3Module";
	private static final boolean DBG = TiConfig.LOGD;
	private DispositivoBluetooth VConn = new DispositivoBluetooth();
	// Constructor
	public Socket3Module() {
		super();
	}

	/**
	 * Static hook called at application creation. It only logs.
	 */
	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is
		// created
	}

	// Methods
	@Kroll.method
	public String example() {
		Log.d(LCAT, "example called");
		return "hello jordan";
	}

	// Properties
	@Kroll.getProperty
	public String getExampleProp() {
		Log.d(LCAT, "get example property");
		return "hello morgan";
	}

	@Kroll.setProperty
	public void setExampleProp(String value) {
		Log.d(LCAT, "set example property: " + value);
	}

}
