/*
 * Titanium module registered as Socket11 with id br.lorlero.socket11, and the module in which
 * ConnWifiProxy and ExampleProxy are created. Its example method and exampleProp property return
 * fixed strings, and the setter only logs.
 */
package br.lorlero.socket11;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Socket11", id="br.lorlero.socket11")
public class Socket11Module extends KrollModule
{
	// Standard Debugging variables
	private static final String LCAT = "Socket11Module";
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * A separate connection object from the one each ConnWifiProxy owns; no shown method here uses
	 * it.
	 */
	private DispositivoBluetooth VConn = new DispositivoBluetooth(); 
	
	public Socket11Module()
	{
		super();
	}

	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}

	// Methods
	@Kroll.method
	public String example()
	{
		Log.d(LCAT, "example called");
		// Always returns this fixed string.
		return "hello alex";
	}
	
	// Properties
	@Kroll.getProperty
	public String getExampleProp()
	{
		Log.d(LCAT, "get example property");
		return "hello sam";
	}

	@Kroll.setProperty
	public void setExampleProp(String value) {
		// The value is only logged; the getter still returns its fixed string.
		Log.d(LCAT, "set example property: " + value);
	}

}
