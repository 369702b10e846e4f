/*
 * Provides a Titanium view proxy whose native view is an empty composite layout, arranged
 * horizontally, vertically or by default according to the proxy's layout property. createView
 * builds that view and makes it fill both width and height. Creation options go to the superclass,
 * and a "message" option is only logged. The message property reads a fixed greeting, and setting
 * it only logs the value.
 */
package br.lorlero.socket13;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiC;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule=Socket13Module.class, propertyAccessors = {
		"message"
	})
public class ExampleProxy extends TiViewProxy {
	
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	private class ExampleView extends TiUIView {
		public ExampleView(final TiViewProxy proxy) {
			super(proxy);
			LayoutArrangement arrangement = LayoutArrangement.DEFAULT;
			if(proxy.hasProperty(TiC.PROPERTY_LAYOUT)) {
				String layoutProperty = TiConvert.toString(proxy.getProperty(TiC.PROPERTY_LAYOUT));
				// The match is exact, so any value other than the horizontal or vertical constant
				// keeps the default arrangement.
				if(layoutProperty.equals(TiC.LAYOUT_HORIZONTAL)) {
					arrangement = LayoutArrangement.HORIZONTAL;
				} else if(layoutProperty.equals(TiC.LAYOUT_VERTICAL)) {
					arrangement = LayoutArrangement.VERTICAL;
				}
			}
			// The layout takes its context from the proxy's activity, not the activity passed to
			// createView.
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}

		@Override
		public void processProperties(KrollDict d) {
			super.processProperties(d);
		}
	}
	
	// Constructor
	public ExampleProxy() {
		super();
	}

	@Override
	public TiUIView createView(Activity activity) {
		TiUIView view = new ExampleView(this);
		// Both flags are set before the view is returned, so the view starts out filling its
		// parent in both directions.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}
	
	// Handle creation options
	@Override
	public void handleCreationDict(KrollDict options) {
		super.handleCreationDict(options);

	    // The option is read only after the superclass has handled the dictionary.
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
		// The same fixed text is returned whatever setMessage was given, because the setter stores
		// nothing.
		return "Hello World from my module";
	}
	
	@Kroll.setProperty
	public void setMessage(String message) {
	    Log.d(LCAT, "Tried setting module message to: " + message);
	}
}
