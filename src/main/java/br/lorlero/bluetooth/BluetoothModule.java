/*
 * Exposes a Kroll module named Bluetooth whose method and property accessors only log the call and
 * return fixed text.
 */
package br.lorlero.bluetooth;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Bluetooth", id="br.lorlero.bluetooth")
public class BluetoothModule extends KrollModule {

	// Standard debugging variables
    private static final String LCAT = "BluetoothModule";

    public BluetoothModule() {
        super();
    }

    // Called when the application is created
    public static void onAppCreate(TiApplication app) {
        // This static hook only logs and keeps no reference to the application.
        Log.d(LCAT, "inside onAppCreate");
    }

    // Methods
    @Kroll.method
    public String example() {
        Log.d(LCAT, "example called");
        // The same constant comes back on every call, and no state is read.
        return "hello world";
    }

    // Properties
    @Kroll.getProperty
    public String getExampleProp() {
        Log.d(LCAT, "get example property");
        return "hello world";
    }
    
    /**
     * The setter logs the value but stores nothing, so getExampleProp still returns the constant
     * afterwards.
     */
    @Kroll.setProperty
    public void setExampleProp(String value) {
        Log.d(LCAT, "set example property: " + value);
    }
}
