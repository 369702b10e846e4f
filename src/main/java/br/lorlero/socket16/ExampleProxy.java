/*
 * Provides a view proxy whose native view is a composite layout that takes its arrangement from
 * the layout property and fills its parent, plus a demonstration method and message property that
 * only log or return fixed text.
 */
package br.lorlero.socket16;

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

@Kroll.proxy(creatableInModule=Socket16Module.class)
public class ExampleProxy extends TiViewProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

	private class ExampleView extends TiUIView
	{
		public ExampleView(TiViewProxy proxy)
		{
			super(proxy);
			LayoutArrangement arrangement = LayoutArrangement.DEFAULT;

			// Only horizontal or vertical changes the arrangement; any other value, or no layout
			// property, keeps DEFAULT.
			if (proxy.hasProperty(TiC.PROPERTY_LAYOUT))
			{
				String layoutProperty = TiConvert.toString(proxy
						.getProperty(TiC.PROPERTY_LAYOUT));
				if (layoutProperty.equals(TiC.LAYOUT_HORIZONTAL))
				{
					arrangement = LayoutArrangement.HORIZONTAL;
				} else if (layoutProperty.equals(TiC.LAYOUT_VERTICAL))
				{
					arrangement = LayoutArrangement.VERTICAL;
				}
			}

			// The layout uses the proxy's activity as its context.
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}

		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}
	}

	public ExampleProxy()
	{
		super();
	}

	@Override
	public TiUIView createView(Activity activity)
	{
		TiUIView view = new ExampleView(this);
		// These flags make the view stretch to fill its parent in both directions.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}

	@Override
	public void handleCreationDict(KrollDict options)
	{
		// The superclass handles the standard creation properties first; the message key is only
		// logged, not stored.
		super.handleCreationDict(options);

		// If we had an example creation property, we'd check for it here:
		if (options.containsKey("message"))
		{
			Log.d(LCAT,
					"example created with message: " + options.get("message"));
		}
	}

	@Kroll.method
	public void printMessage(String m)
	{
		Log.d(LCAT, "printing message: " + m);
	}

	// Properties
	@Kroll.getProperty
	public String getMessage()
	{
		// This is always the same text, because setMessage below only logs and does not change
		// what this returns.
		return "Hello World from my module";
	}

	@Kroll.setProperty
	public void setMessage(String m)
	{
		Log.d(LCAT, "Tried setting module message to: " + m);
	}

}
