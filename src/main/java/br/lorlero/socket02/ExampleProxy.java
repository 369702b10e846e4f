/*
 * Defines a sample view proxy, creatable from JavaScript, whose view is a native composite layout
 * that fills its parent. createView builds the view, and the nested view class reads the proxy's
 * layout property to pick a horizontal, vertical or default arrangement. The message methods only
 * log or return fixed text, so nothing passed to setMessage changes what getMessage returns.
 */
package br.lorlero.socket02;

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

@Kroll.proxy(creatableInModule=Socket02Module.class, propertyAccessors = {
	"message"
})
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
	public TiUIView createView(Activity activity) {
	    TiUIView view = new ExampleView(this);
	    // Makes the view fill both the height and the width of its parent.
	    view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
	    return view;
	}
	
	@Override
	public void handleCreationDict(KrollDict options) {
		super.handleCreationDict(options);

		// Runs after the base class has processed the options and only logs the message when one
		// was given.
		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}
	
	@Kroll.method
	public void printMessage(String message) {
		Log.d(LCAT, "printing message: " + message);
	}
	
	// Methods
	
	@Kroll.method
	public String getMessage() {
		// Returns the same text whatever setMessage received.
		return "Hello World from my module";
	}
	
	@Kroll.method
	public void setMessage(String message) {
		// Only logs; nothing is stored, so a later getMessage is unchanged.
		Log.d(LCAT, "Tried setting module message to: " + message);
	}
	
	private class ExampleView extends TiUIView {
	    
	    public ExampleView(TiViewProxy proxy)
	    {
	    	super(proxy);
	    	
	    	// Used when the layout property is absent or has any value other than horizontal or
	    	// vertical.
	    	LayoutArrangement arrangement = LayoutArrangement.DEFAULT;

	        // If layout property is set to horizontal or vertical, set the 
	        // arrangement for the layout.
	        // Ex: layout: "horizontal"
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

	        // Create the native Android layout view to add child elements to. 
	        setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
	    }

	    @Override 
	    public void processProperties(KrollDict d) {
	        // Adds nothing to the base handling of the properties.
	        super.processProperties(d);
	    }
	}
}
