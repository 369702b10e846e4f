/*
 * Reads the module's JavaScript from app assets at Resources/<name>.js.
 */
package br.lorlero.socket15;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider
	implements KrollSourceCodeProvider
{
	
	public String getSourceCode()
	{
		return getSourceCode("br.lorlero.socket15");
	}

	public String getSourceCode(String name)
	{
		String path = "Resources/";
		// The placeholder-prefixed name maps to the module's own script; any other name, such as
		// foo, reads Resources/foo.js.
		if (name.equals("${moduleid}/br.lorlero.socket15")) {
			path += "br.lorlero.socket15" + ".js";
		}
		else {
			path += name + ".js";
		}

		return KrollAssetHelper.readAsset(path);
	}

}
