/*
 * Defines a view proxy that JavaScript can create from the Androidblets module. Its view is an
 * empty composite layout that fills its parent in both directions, and the proxy's layout property
 * sets how children are arranged. The message property, printMessage and the creation dictionary
 * only log or return fixed text, so no value set from JavaScript is stored.
 */
package com.lorlero.androidblets;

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

@Kroll.proxy(creatableInModule=AndroidbletsModule.class)
public class ExampleProxy extends TiViewProxy {
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
 // Constructor
 public ExampleProxy() {
  super();
 }
 
 @Override
 public TiUIView createView(Activity activity) {
	 // Both auto-fill flags are set before the view is returned, so the view fills the available
	 // width and height by default.
	 TiUIView view = new ExampleView(this);
	 view.getLayoutParams().autoFillsHeight = true;
	 view.getLayoutParams().autoFillsWidth = true;
	 return view;
 }
 
 @Override
 public void handleCreationDict(KrollDict options) {
  super.handleCreationDict(options);
  // Only the message key is inspected here; all other creation options are handled by the
  // superclass call above.
  if (options.containsKey("message")) {
   Log.d(LCAT, "example created with message: " + options.get("message"));
  }
 }
 
 @Kroll.method
 public void printMessage(String msg) {
  Log.d(LCAT, "printing message: " + msg);
 }
 
 @Kroll.getProperty
 public String getMessage() {
  // Always returns the same text; setMessage below only logs and leaves it unchanged.
  return "Hello World from my module";
 }
 
 @Kroll.setProperty
 public void setMessage(String value) {
  Log.d(LCAT, "Tried setting module message to: " + value);
 }
 
 private class ExampleView extends TiUIView {
	  public ExampleView(TiViewProxy proxy) {
		  super(proxy);

		  // Possible layout arrangements
		  TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;

		  // If "layout" property is found, update the default
		  if (proxy.hasProperty(TiC.PROPERTY_LAYOUT)) {
			  // TiConvert turns the stored property into text. Any value other than horizontal or
			  // vertical, such as composite, keeps the DEFAULT arrangement.
			  String found = TiConvert.toString(proxy.getProperty(TiC.PROPERTY_LAYOUT));
			  if (found.equals(TiC.LAYOUT_HORIZONTAL)) {
				  arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
			  } else if (found.equals(TiC.LAYOUT_VERTICAL)) {
				  arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
			  }
		  }

		  // Set the view's native element to a layout arranged as requested
		  setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
	  }
	  
	  @Override
	  public void processProperties(KrollDict d) {
		  super.processProperties(d);
	  }
 }

}
