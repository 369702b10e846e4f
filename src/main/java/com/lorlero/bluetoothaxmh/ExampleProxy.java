package com.lorlero.bluetoothaxmh;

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

/**
 * This is a proxy for the view defined in ExampleView. If you are
 * going to access a view, create it using the proxy with createView inside it.
 */
@Kroll.proxy(creatableInModule=BluetoothaxmhModule.class)
public class ExampleProxy extends TiViewProxy {

	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	public ExampleProxy() {
		super();
		
	}

	/**
	 * Creates and returns the UI view for this proxy.
	 * 
	 * @param activity
	 *            the activity
	 * @return the UI view
	 */
	 
	@Override
	public TiUIView createView(Activity activity) {
		// The view fills its parent in both directions unless layout settings override it.
		TiUIView view = new ExampleView(this);
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}

	/**
	 * Handles creation options specified when this proxy was created.
	 * 
	 * @param options
	 *            the create-time options
	 */
	 
	@Override
	public void handleCreationDict(KrollDict options) {
		super.handleCreationDict(options);

		// The message option is only logged; it does not change getMessage().
		if (options.containsKey("message"))
			Log.d(LCAT, "example created with message: " + options.get("message"));
	}

	/*********************************
	 *	Start of property implementation
	 */
	@Kroll.getProperty
	public String getMessage()
	{
		// Always returns this fixed text, whatever was passed at creation or to setMessage().
		return "Hello World from my module";
	}
	
	// Setting the message is rejected; the attempt is only logged
	@Kroll.setProperty
	public void setMessage(String message)
	{	
		Log.d(LCAT, "Tried setting module message to: " + message);
	}
	/*--------------------------------
	 *	End of property implementation */
	 


	/*********************************
	 *	Start of API implementation */
	// `@Kroll.method` denotes public API calls
	@Kroll.method
	public void printMessage(String message) {
		Log.d(LCAT, "printing message: " + message);
	}
	/*--------------------------------
	 *	End of API implementation */


	/*********************************
	 *	Start of TiUIView implementation */
	// ExampleView is a view defined in native java code that is returned after
	// createView is called. It defines its own layout from the proxy's "layout" property.
	private class ExampleView extends TiUIView {

		public ExampleView(TiViewProxy proxy) {
			super(proxy);

			/** Load up our preset layout */
			LayoutArrangement arrangement = LayoutArrangement.DEFAULT;
			// Any "layout" value other than "horizontal" or "vertical" keeps the default
			// arrangement.
			if (proxy.hasProperty(TiC.PROPERTY_LAYOUT)){
				String layoutProperty = TiConvert.toString(proxy.getProperty(TiC.PROPERTY_LAYOUT));
				if (layoutProperty.equals(TiC.LAYOUT_HORIZONTAL)) {
					arrangement = LayoutArrangement.HORIZONTAL;
				} else if (layoutProperty.equals(TiC.LAYOUT_VERTICAL)) {
					arrangement = LayoutArrangement.VERTICAL;
				}
			}
			// Uses the proxy's activity, not the activity passed to createView().
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}
		
		/** Process our properties */
		@Override
		public void processProperties(KrollDict d){
			// Only the base class properties are handled; this view adds none of its own.
			super.processProperties(d);
		}
	}
	/*--------------------------------
	 *	End of TiUIView implementation */
	 
}
