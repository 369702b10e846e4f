/*
 * Provides a view proxy that JavaScript can create from the module. It builds a composite-layout
 * view that fills its parent, logs any "message" option given at creation, and offers a message
 * property whose getter returns a fixed string and whose setter only logs. The layout property is
 * read once, when the view is constructed, and picks the arrangement.
 */
package br.lorlero.socket20;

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

@Kroll.proxy(creatableInModule=Socket20Module.class)
public class ExampleProxy extends TiViewProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

	private class ExampleView extends TiUIView  {
		public ExampleView(final TiViewProxy proxy) {
			super(proxy);
			// With no layout property, or any value other than horizontal or vertical, the default
			// arrangement is kept.
			TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;

			if (proxy.hasProperty(TiC.PROPERTY_LAYOUT)) {
				String layoutProperty = TiConvert.toString(proxy.getProperty(TiC.PROPERTY_LAYOUT));

				if (layoutProperty.equals(TiC.LAYOUT_HORIZONTAL)) {
					arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
				} else if (layoutProperty.equals(TiC.LAYOUT_VERTICAL)) {
					arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
				}
			}
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}

		@Override
		public void processProperties(KrollDict d) {
			super.processProperties(d);
		}
	}

	@Override
	public TiUIView createView(Activity activity) {
		TiUIView view = new ExampleView(this);
		// Both auto-fill flags make the view fill its parent in height and width.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}

	@Override
	public void handleCreationDict(KrollDict options) {
		// The superclass call runs first, so the standard creation properties are applied before
		// the extra log.
		super.handleCreationDict(options);

		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}

	// Methods
	@Kroll.method
	public void printMessage(String message)
	{
		Log.d(LCAT, "printing message: " + message);
	}

	// Properties
	@Kroll.getProperty @Kroll.method
	public String getMessage()
	{
		return "Hello World from my module";
	}

	@Kroll.setProperty @Kroll.method
	public void setMessage(String message) {
		// The value is not stored, so getMessage keeps returning its fixed string.
		Log.d(LCAT, "Tried setting module message to: " + message);
	}
}
