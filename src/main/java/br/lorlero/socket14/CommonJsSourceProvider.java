package br.lorlero.socket14;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider {

	@Override
	public String getSourceCode() {
		return getSourceCode("br.lorlero.socket14");
	}

	@Override
	public String getSourceCode(String moduleId) {
		String path = "Resources/";
		// Maps the templated id to the plain one, so both read Resources/br.lorlero.socket14.js.
		if (moduleId.equals("${moduleid}/br.lorlero.socket14")) {
			moduleId = "br.lorlero.socket14";
		}

		return KrollAssetHelper.readAsset(path + moduleId + ".js");
	}
}
