package br.lorlero.socket1;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Supplies the module's bundled JavaScript source from the app assets.
 */
public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	public CommonJsSourceProvider() {
			
	}

	public String getSourceCode() {
		return getSourceCode("br.lorlero.socket1");
	}

	/**
	 * An id still holding the build placeholder maps to the real module id, so both forms read
	 * Resources/br.lorlero.socket1.js.
	 */
	public String getSourceCode(String moduleId) {
		if (moduleId.equals("${moduleid}/br.lorlero.socket1")) {
			moduleId = "br.lorlero.socket1";
		}
		return KrollAssetHelper.readAsset("Resources/"+moduleId+".js");
	}
}
