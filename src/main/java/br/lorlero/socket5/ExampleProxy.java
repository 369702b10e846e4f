/*
 * Defines a creatable Titanium view proxy whose view is a composite layout container that fills
 * its parent. createView builds the inner view, which reads the proxy's layout property to pick a
 * horizontal, vertical or default arrangement. The message property only logs on set, and its
 * getter returns a fixed string.
 */
package br.lorlero.socket5;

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

@Kroll.proxy(creatableInModule=Socket5Module.class)
public class ExampleProxy extends TiViewProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

	// Constructor
	public ExampleProxy()
	{
		super();
	}

	@Override
	public TiUIView createView(Activity activity)
	{
		TiUIView example = new ExampleView(this);
		// Both auto-fill flags are set so the view stretches to its parent's height and width.
		example.getLayoutParams().autoFillsHeight = true;
		example.getLayoutParams().autoFillsWidth = true;
		return example;
	}

	@Override
	public void handleCreationDict(KrollDict options)
	{
		// The superclass handles the creation dictionary first. Only then is the optional message
		// key checked, and it is only logged.
		super.handleCreationDict(options);

		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}

	@Kroll.method
	public void printMessage(String message)
	{
		Log.d(LCAT, "printing message: " + message);
	}

	@Kroll.getProperty @Kroll.method
	public String getMessage()
	{
		// Returns the same fixed text whatever was passed to setMessage, since the setter stores
		// nothing.
		return "Hello World from my module";
	}
	
	@Kroll.setProperty @Kroll.method
	public void setMessage(String message)
	{
		Log.d(LCAT, "Tried setting module message to: " + message);
	}
	private class ExampleView extends TiUIView
	{
		public ExampleView(TiViewProxy proxy)
		{
			super(proxy);
			TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;

			// Without a layout property, or with any value other than horizontal or vertical, the
			// arrangement stays DEFAULT.
			if (proxy.hasProperty(TiC.PROPERTY_LAYOUT)) {
				String layoutProperty = TiConvert.toString(proxy.getProperty(TiC.PROPERTY_LAYOUT));
				if (layoutProperty.equals(TiC.LAYOUT_HORIZONTAL)) {
					arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
				} else if (layoutProperty.equals(TiC.LAYOUT_VERTICAL)) {
					arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
				}
			}
			
			// The native view is built in the constructor with the chosen arrangement. The
			// activity comes from the proxy rather than from createView's argument.
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}

		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}
	}
}
