/*
 * Registers the Socket20 module with the Titanium runtime under id br.lorlero.socket20, which the
 * proxies name as their creating module. Its own method and property just log and return fixed
 * strings.
 */
package br.lorlero.socket20;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Socket20", id="br.lorlero.socket20")
public class Socket20Module extends KrollModule
{

	// Standard Debugging variables
	private static final String LCAT = "Socket20Module";
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * Constructing this creates an android.os.Handler, so the module must be built on a thread
	 * that has a Looper.
	 */
	private DispositivoBluetooth VConn = new DispositivoBluetooth();

	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}

	// Métodos
	@Kroll.method
	public String example()
	{
		Log.d(LCAT, "example called");
		return "hello robin";
	}

	// Propriedades
	@Kroll.getProperty @Kroll.method
	public String getExampleProp()
	{
		Log.d(LCAT, "get example property");
		return "hello alex";
	}

	@Kroll.setProperty @Kroll.method
	public void setExampleProp(String value) {
		// The value is only logged, and getExampleProp keeps returning its fixed string.
		Log.d(LCAT, "set example property: " + value);
	}

}
