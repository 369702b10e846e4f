// Stand-in for the third-party Titanium module ti.playservices: its CommonJS source, read from
// Resources/ti.playservices.js like the project's own providers.
package ti.playservices;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	public String getSourceCode()
	{
		return getSourceCode("ti.playservices");
	}

	public String getSourceCode(String module)
	{
		return KrollAssetHelper.readAsset("Resources/" + module + ".js");
	}
}
