package br.lorlero.socket11;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	@Override
	public String getSourceCode() {
		return getSourceCode("br.lorlero.socket11");
	}

	@Override
	public String getSourceCode(String module) {
		// The id with the placeholder prefix resolves to the same asset as the bare id,
		// Resources/br.lorlero.socket11.js.
		String moduleName = module.equals("${moduleid}/br.lorlero.socket11") ? "br.lorlero.socket11" : module;
		return KrollAssetHelper.readAsset("Resources/" + moduleName + ".js");
	}
}
