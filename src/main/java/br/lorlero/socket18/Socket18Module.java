/*
 * Registers the Socket18 module with Kroll under id br.lorlero.socket18, which ConnWifiProxy and
 * ExampleProxy name as their creatable module. Its own method and property are placeholders:
 * example and the getter return fixed strings, and the setter only logs.
 */
package br.lorlero.socket18;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Socket18", id="br.lorlero.socket18")
public class Socket18Module extends KrollModule {
  
  // Standard Debugging variables
  private static final String LCAT = "Socket18Module";
  private static final boolean DBG = TiConfig.LOGD;
  
  private DispositivoBluetooth VConn = new DispositivoBluetooth();
  
  public Socket18Module() {
    super();
  }

  @Kroll.onAppCreate
  public static void onAppCreate(TiApplication app) {
    // Runs once at application creation, not once per instance, and only logs.
    Log.d(LCAT, "inside onAppCreate");
    // put module init code that needs to run when the application is created
  }

  // Methods
  @Kroll.method
  public String example() {
    Log.d(LCAT, "example called");
    return "hello lumi";
  }
  
  // Properties
  @Kroll.getProperty
  public String getExampleProp() {
    Log.d(LCAT, "get example property");
    return "hello nilo";
  }
  
  @Kroll.setProperty
  public void setExampleProp(String value) {
    // The value is logged and discarded, so reads still return the getter's fixed text.
    Log.d(LCAT, "set example property: " + value);
  }

}
