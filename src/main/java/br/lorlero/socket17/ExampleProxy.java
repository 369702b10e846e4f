/*
 * Defines a JavaScript-creatable view proxy whose native view is an empty composite layout.
 * createView builds an ExampleView and sets it to fill both directions. The view reads the proxy's
 * layout property once, while it is being built, to pick a horizontal, vertical or default
 * arrangement. The message property is exposed through accessors that only log or return a fixed
 * string.
 */
package br.lorlero.socket17;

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

@Kroll.proxy(creatableInModule=Socket17Module.class, propertyAccessors = { "message" })
public class ExampleProxy extends TiViewProxy
{
  // Standard Debugging variables
  private static final String LCAT = "ExampleProxy";
  private static final boolean DBG = TiConfig.LOGD;
  
  // Constructor
  public ExampleProxy() {
    super();
  }
  
  @Override
  public TiUIView createView(Activity activity) {
    TiUIView view =  new ExampleView(this);
    // Both autofill flags are set so the view fills its parent in each direction.
    view.getLayoutParams().autoFillsHeight = true;
    view.getLayoutParams().autoFillsWidth = true;
	
    return view;
  }
  
  
  @Override
  public void handleCreationDict(KrollDict options) {
    // The superclass handles the creation dictionary first; this override only logs the message
    // key when present.
    super.handleCreationDict(options);
	
    if (options.containsKey("message")) {
      Log.d(LCAT, "example created with message: " + options.get("message"));
	}
  }
  
  private class ExampleView extends TiUIView {
    public ExampleView(TiViewProxy proxy) {
      super(proxy);
      
      TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
      
      // A missing layout value, or any value other than horizontal or vertical, leaves the DEFAULT
      // arrangement.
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
  
  // Methods
  @Kroll.method
  public void printMessage(String message) {
    Log.d(LCAT, "printing message: " + message);
  }
  
  // Properties
  @Kroll.getProperty
  @Kroll.method
  public String getMessage() {
    // The getter ignores any value that was set and returns this fixed text.
    return "Hello World from my module";
  }
  
  @Kroll.setProperty
  @Kroll.method
  public void setMessage(String message) {
    // Setting message only logs the value; this class stores nothing.
    Log.d(LCAT, "Tried setting module message to: " + message);
  }
}
