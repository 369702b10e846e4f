/*
 * Supplies this module's CommonJS source by reading a .js file from the app's Resources assets.
 */
package br.lorlero.socket04;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{

	@Override
	public String getSourceCode() {
		return getSourceCode("br.lorlero.socket04");
	}

	@Override
	public String getSourceCode(String module) {
		// The placeholder-prefixed id maps to Resources/br.lorlero.socket04.js, and any other
		// name, such as "foo", reads Resources/foo.js.
		return KrollAssetHelper.readAsset("Resources/" + (module.equals("${moduleid}/br.lorlero.socket04") ? "br.lorlero.socket04" : module) + ".js");
	}

}
