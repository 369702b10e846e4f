package com.jalrarix.lorlero;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	
	@Override
	public String getSourceCode() {
		return getSourceCode("com.jalrarix.lorlero");
	}
	
	@Override
	public String getSourceCode(String module) {
		// The unresolved template path of the module itself maps to its main script
		module = module.equals("${moduleid}/com.jalrarix.lorlero") ? "com.jalrarix.lorlero" : module;
		// The module id becomes an asset path, e.g. "com.jalrarix.lorlero" reads
		// Resources/com.jalrarix.lorlero.js.
		return KrollAssetHelper.readAsset("Resources/" + module + ".js");
	}
	
	

}
