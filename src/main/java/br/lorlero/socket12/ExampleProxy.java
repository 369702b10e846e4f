/*
 * Sample Titanium view proxy. createView builds an ExampleView, a composite layout whose
 * arrangement comes from the proxy's layout property, and makes it fill its parent in both
 * directions. A message can be passed at creation and is only logged. The message property always
 * reads a fixed string, and setting it only logs the value.
 */
package br.lorlero.socket12;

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

@Kroll.proxy(creatableInModule=Socket12Module.class)
public class ExampleProxy extends TiViewProxy {
    // Standard Debugging variables
    private static final String LCAT = "ExampleProxy";
    private static final boolean DBG = TiConfig.LOGD;

    // Constructor
    public ExampleProxy() {
        super();
    }

    @Override
    public TiUIView createView(Activity activity) {
        // Both autoFills flags make the view stretch to its parent's full width and height unless
        // sized otherwise.
        TiUIView view = new ExampleView(this);
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;
        return view;
    }

    // Handle creation options
    @Override
    public void handleCreationDict(KrollDict options) {
        // The base class first applies the creation options as proxy properties; only then is the
        // optional message logged.
        super.handleCreationDict(options);

        if (options.containsKey("message")) {
            Log.d(LCAT, "example created with message: " + options.get("message"));
        }
    }

    @Kroll.method
    public void printMessage(String message) {
        Log.d(LCAT, "printing message: " + message);
    }

    @Kroll.getProperty
    public String getMessage() {
        // Always returns this fixed text, whatever was passed to setMessage.
        return "Hello World from my module";
    }

    @Kroll.setProperty
    public void setMessage(String message) {
        // Nothing is stored, so the value is lost after logging.
        Log.d(LCAT, "Tried setting module message to: " + message);
    }

    private class ExampleView extends TiUIView {
        public ExampleView(TiViewProxy proxy) {
            super(proxy);

            TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
            // Only "horizontal" and "vertical" change the arrangement; a missing or other layout
            // value keeps DEFAULT.
            if (proxy.hasProperty(TiC.PROPERTY_LAYOUT)) {
                String layoutProperty = TiConvert.toString(proxy.getProperty(TiC.PROPERTY_LAYOUT));
                if (layoutProperty.equals(TiC.LAYOUT_HORIZONTAL)) {
                    arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
                } else if (layoutProperty.equals(TiC.LAYOUT_VERTICAL)) {
                    arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
                }
            }

            // The native view is built once here from the layout read at construction, so a later
            // layout change does not rebuild it.
            setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
        }

        @Override
        public void processProperties(KrollDict d) {
            // Adds no handling of its own; all properties go to the base view.
            super.processProperties(d);
        }
    }
}
