/*
 * Supplies the module's JavaScript by reading Resources/<moduleId>.js from the app assets; an id
 * with the literal ${moduleid}/ prefix is reduced to the plain module id.
 */
package com.lorlero.bluetoothaxmh;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	@Override
	public String getSourceCode()
	{
		return getSourceCode("com.lorlero.bluetoothaxmh");
	}

	@Override
	public String getSourceCode(String moduleId)
	{
		if (moduleId.equals("${moduleid}/com.lorlero.bluetoothaxmh")) {
			moduleId = "com.lorlero.bluetoothaxmh";
		}
		return KrollAssetHelper.readAsset("Resources/" + moduleId + ".js");
	}
}
