/*
 * Reads this module's JavaScript from app assets under Resources/, using a file named after the
 * requested module.
 */
package com.lorlero.bluetoothaxm2;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider {

	@Override
	public String getSourceCode() {
		return getSourceCode("com.lorlero.bluetoothaxm2");
	}

	@Override
	public String getSourceCode(final String module) {
		// The literal, unexpanded ${moduleid} form maps to this module's own file; any other name
		// is used as given, so "x" reads Resources/x.js.
		String filename = module.equals( "${moduleid}/com.lorlero.bluetoothaxm2" ) ? "com.lorlero.bluetoothaxm2" : module;
		return KrollAssetHelper.readAsset( "Resources/" + filename + ".js" );
	}

}
