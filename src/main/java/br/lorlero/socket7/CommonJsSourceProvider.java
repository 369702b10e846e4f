/*
 * Reads bundled JavaScript from the Resources assets folder; with no url it asks for the module
 * id.
 */
package br.lorlero.socket7;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	@Override
	public String getSourceCode() 
	{
		return getSourceCode("br.lorlero.socket7");
	}

	@Override
	public String getSourceCode(String url) 
	{
		// The ${moduleid} alias maps to the module file, so both forms read
		// Resources/br.lorlero.socket7.js.
		return KrollAssetHelper.readAsset(
			"Resources/" + 
			(url.equals("${moduleid}/br.lorlero.socket7") 
					? "br.lorlero.socket7" 
					: url) +
			".js");
	}
}
