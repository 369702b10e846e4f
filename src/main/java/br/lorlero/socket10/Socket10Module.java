/*
 * Declares the Titanium module that this package's ConnWifiProxy and ExampleProxy name as their
 * creating module. Its shown members only log and return fixed strings.
 */
package br.lorlero.socket10;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Buini.Socket10", id="br.lorlero.socket10")
public class Socket10Module extends KrollModule
{
	private static final String LCAT = "Socket10Module";
	private static final boolean DBG = TiConfig.LOGD;
	
	private DispositivoBluetooth VConn = new DispositivoBluetooth();
	
	public Socket10Module()
	{
		super();
	}

	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}
	
	
	
	@Kroll.method
	public String example()
	{
		Log.d(LCAT, "example called");
		return "hello tomi";
	}
	
	/**
	 * Exposed both as a property getter and as a method. The matching setter logs the value and
	 * stores nothing, so every read returns the same text.
	 */
	@Kroll.getProperty @Kroll.method
	public String getExampleProp()
	{
		Log.d(LCAT, "get example property");
		return "hello nina";
	}

	@Kroll.setProperty @Kroll.method
	public void setExampleProp(String value) {
		Log.d(LCAT, "set example property: " + value);
	}
}
