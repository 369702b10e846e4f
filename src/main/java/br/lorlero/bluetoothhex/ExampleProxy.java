/*
 * Defines a view proxy, creatable from the Bluetoothhex module, that backs its view with a
 * composite layout container. createView wraps the proxy in an inner view that reads the proxy's
 * layout property once, when it is built, and sets both auto-fill flags. The creation message,
 * printMessage and setMessage only write debug log lines. getMessage always returns the same fixed
 * string.
 */
package br.lorlero.bluetoothhex;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiC;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule=BluetoothhexModule.class)
public class ExampleProxy extends TiViewProxy {

    private static final String LCAT = "ExampleProxy";
    /**
     * Captured once, when the class loads, from the debug-logging setting.
     */
    private static final boolean DBG = TiConfig.LOGD;

    public ExampleProxy() {
        super();
    }
    
    // Handle creation options
    @Override
    public void handleCreationDict(KrollDict options) {
        // The base class applies the creation dictionary first, and the message key below is only
        // logged.
        super.handleCreationDict(options);

        if (options.containsKey("message")) {
            // options.get returns an object, which concatenation turns into text, so a null value
            // logs as null.
            Log.d(LCAT, "example created with message: " + options.get("message"));
        }
    }
    
    @Override
    public TiUIView createView(Activity activity) {
        TiUIView view = new ExampleView(this);
        // Auto-fill in both directions lets the view take all the space its parent gives it.
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;
        return view;
    }
    
    private class ExampleView extends TiUIView {
        public ExampleView(TiViewProxy proxy) {
            super(proxy);
            
            TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
            // A missing layout property, or any value matching neither constant below, keeps the
            // DEFAULT arrangement.
            if (proxy.hasProperty(TiC.PROPERTY_LAYOUT)) {
                String layout = TiConvert.toString(proxy.getProperty(TiC.PROPERTY_LAYOUT));
                if (layout.equals(TiC.LAYOUT_HORIZONTAL)) {
                    arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
                } else if (layout.equals(TiC.LAYOUT_VERTICAL)) {
                    arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
                }
            }
            
            // The arrangement is chosen once here, and processProperties below only defers to the
            // base class.
            setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
        }

        @Override
        public void processProperties(KrollDict d) {
            super.processProperties(d);
        }
    }
    
    // Methods
    @Kroll.method
    public void printMessage(String string) {
        Log.d(LCAT, "printing message: " + string);
    }

    // Properties
    @Kroll.getProperty
    public String getMessage() {
        // Constant reply that setMessage does not change.
        return "Hello World from my module";
    }
    
    @Kroll.setProperty
    public void setMessage(String msg) {
        // The new message is only logged, so getMessage keeps returning the same text.
        Log.d(LCAT, "Tried setting module message to: " + msg);
    }
}
