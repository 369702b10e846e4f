/*
 * Defines a view proxy whose native view is a composite layout, arranged horizontally or
 * vertically when the layout property says so and by default otherwise. The view fills its parent
 * in both directions. The creation option "message", printMessage and the message setter only log,
 * and the message getter returns a fixed text.
 */
package br.lorlero.socket7;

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

	@Kroll.proxy(creatableInModule=Socket7Module.class)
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
				// Any layout value other than the two recognized ones, or no layout property at
				// all, keeps the default arrangement.
				LayoutArrangement arrangement = LayoutArrangement.DEFAULT;
		
				if (proxy.hasProperty(TiC.PROPERTY_LAYOUT))
				{
				String layoutProperty = TiConvert.toString(proxy.getProperty(TiC.PROPERTY_LAYOUT));
		
				if (layoutProperty.equals(TiC.LAYOUT_HORIZONTAL))
				{
					arrangement = LayoutArrangement.HORIZONTAL;
				}
				else if (layoutProperty.equals(TiC.LAYOUT_VERTICAL))
				{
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
			// Marks the view to fill its parent's height and width.
			view.getLayoutParams().autoFillsHeight = true;
			view.getLayoutParams().autoFillsWidth = true;
			return view;
		}
	
		// Handle creation options
		@Override
		public void handleCreationDict(KrollDict options)
		{
			// The base class handles the options first; the message key is only logged, not
			// stored.
			super.handleCreationDict(options);
		
			if (options.containsKey("message"))
			{	
				Log.d(LCAT, "example created with message: " + options.get("message"));
			}
		}
	
		// Methods
		@Kroll.method
		public void printMessage(String s)
		{
			Log.d(LCAT, "printing message: " + s);
		}
	
		// Properties
		@Kroll.getProperty
		public String getMessage()
		{
			return "Hello World from my module";
		}
	
		@Kroll.setProperty
		public void setMessage(String message)
		{
			// The value is not stored, so getMessage keeps returning the fixed text.
			Log.d(LCAT, "Tried setting module message to: " + message);
		}
	}
