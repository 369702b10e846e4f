/*
 * Defines a creatable view proxy. Its view is a composite layout, arranged by the layout property
 * and set to fill both dimensions. The message option, the message property and printMessage only
 * write to the log; nothing is stored.
 */
package br.lorlero.socket1;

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

@Kroll.proxy(creatableInModule=Socket1Module.class)
public class ExampleProxy extends TiViewProxy
{
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	private class ExampleView extends TiUIView
	{
		public ExampleView(TiViewProxy proxy)
		{
			super(proxy);
			// A horizontal or vertical layout value picks that arrangement. Any other value, or no
			// layout property, keeps DEFAULT.
			LayoutArrangement arrangement = LayoutArrangement.DEFAULT;
			if (proxy.hasProperty(TiC.PROPERTY_LAYOUT)) {
				String layout = TiConvert.toString(proxy.getProperty(TiC.PROPERTY_LAYOUT));
				if (layout.equals(TiC.LAYOUT_HORIZONTAL)) {
					arrangement = LayoutArrangement.HORIZONTAL;
				} else if (layout.equals(TiC.LAYOUT_VERTICAL)) {
					arrangement = LayoutArrangement.VERTICAL;			
				}
			}
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}

		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}
	}

	@Override
	public TiUIView createView(Activity activity)
	{
		TiUIView view = new ExampleView(this);
		// Both fill flags are set on each new view before it goes back to the framework.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}
	
	@Override
	public void handleCreationDict(KrollDict options)
	{
		super.handleCreationDict(options);
		// The option is logged but not kept, so getMessage still returns its fixed text.
		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}	
	
	@Kroll.method
	public void printMessage(String message)
	{
		Log.d(LCAT, "printing message: " + message);
	}	
	
	@Kroll.getProperty 	public String getMessage() { return "Hello World from my module"; }
	/**
	 * Works both as the property setter and as a method. It logs the value and changes nothing.
	 */
	@Kroll.setProperty 	@Kroll.method public void setMessage(String message) { Log.d(LCAT, "Tried setting module message to: " + message); }
}
