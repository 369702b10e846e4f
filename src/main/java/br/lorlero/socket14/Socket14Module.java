/*
 * Registers the Socket14 module under the id br.lorlero.socket14, and ConnWifiProxy and
 * ExampleProxy are creatable in it. Its methods only log and return fixed strings. The example
 * property getter and setter can also be called as methods, and the setter stores nothing.
 */
package br.lorlero.socket14;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Socket14", id="br.lorlero.socket14")
public class Socket14Module extends KrollModule
{
	// Standard Debugging variables
	private static final String LCAT = "Socket14Module";
	private static final boolean DBG = TiConfig.LOGD;
	
	/**
	 * The proxies build their own connections rather than using this one.
	 */
	private DispositivoBluetooth VConn  = new DispositivoBluetooth();
	
	public Socket14Module()
	{
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{

		Log.d(LCAT, "inside onAppCreate");
	}
	
	
	@Kroll.method
	public String example(){
		Log.d(LCAT, "example called");
		return "hello crika";
	}
	
	@Kroll.getProperty
	@Kroll.method
	public String getExampleProp(){
		Log.d(LCAT, "get example property");
		return "hello cris";
	}
	
	@Kroll.setProperty
	@Kroll.method
	public void setExampleProp(String value){
		Log.d(LCAT, "set example property: " + value);
	}
		
}
