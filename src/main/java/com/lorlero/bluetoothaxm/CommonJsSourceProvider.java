/*
 * Reads this module's JavaScript from app assets under Resources/, using a file named after the
 * requested module.
 */
package com.lorlero.bluetoothaxm;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider {

	@Override
	public String getSourceCode() {
		return getSourceCode("com.lorlero.bluetoothaxm");
	}

	@Override
	public String getSourceCode(final String module) {
		// The literal, unexpanded ${moduleid} form maps to this module's own file; any other name
		// is used as given, so "x" reads Resources/x.js.
		String filename = module.equals( "${moduleid}/com.lorlero.bluetoothaxm" ) ? "com.lorlero.bluetoothaxm" : module;
		return KrollAssetHelper.readAsset( "Resources/" + filename + ".js" );
	}

}
