package br.lorlero.socket12;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	@Override
	public String getSourceCode() {
		return getSourceCode("br.lorlero.socket12");
	}

	@Override
	public String getSourceCode(String module) {
		// The id with the placeholder prefix resolves to the same asset as the bare id,
		// Resources/br.lorlero.socket12.js.
		String moduleName = module.equals("${moduleid}/br.lorlero.socket12") ? "br.lorlero.socket12" : module;
		return KrollAssetHelper.readAsset("Resources/" + moduleName + ".js");
	}
}
