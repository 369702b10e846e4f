package com.lorlero.bluetoothaxmh2;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider {

	public String getSourceCode() {
		return this.getSourceCode("com.lorlero.bluetoothaxmh2");
	}

	public String getSourceCode(String name) {
		// The ${moduleid} form and the plain module id both load
		// Resources/com.lorlero.bluetoothaxmh2.js. Any other name loads Resources/<name>.js.
		String suffix = name.equals("${moduleid}/com.lorlero.bluetoothaxmh2") ? "com.lorlero.bluetoothaxmh2" : name;
		return KrollAssetHelper.readAsset("Resources/" +suffix+".js");
	}
}
