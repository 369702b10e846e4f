/*
 * Supplies this module's CommonJS source by reading a .js file from the app's Resources assets.
 */
package br.lorlero.socket02;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{

	@Override
	public String getSourceCode() {
		return getSourceCode("br.lorlero.socket02");
	}

	@Override
	public String getSourceCode(String module) {
		// The placeholder-prefixed id maps to Resources/br.lorlero.socket02.js, and any other
		// name, such as "foo", reads Resources/foo.js.
		return KrollAssetHelper.readAsset("Resources/" + (module.equals("${moduleid}/br.lorlero.socket02") ? "br.lorlero.socket02" : module) + ".js");
	}

}
