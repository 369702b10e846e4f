/*
 * Reads bundled JavaScript from the Resources assets folder; with no url it asks for the module
 * id.
 */
package br.lorlero.socket6;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	@Override
	public String getSourceCode() 
	{
		return getSourceCode("br.lorlero.socket6");
	}

	@Override
	public String getSourceCode(String url) 
	{
		// The ${moduleid} alias maps to the module file, so both forms read
		// Resources/br.lorlero.socket6.js.
		return KrollAssetHelper.readAsset(
			"Resources/" + 
			(url.equals("${moduleid}/br.lorlero.socket6") 
					? "br.lorlero.socket6" 
					: url) +
			".js");
	}
}
