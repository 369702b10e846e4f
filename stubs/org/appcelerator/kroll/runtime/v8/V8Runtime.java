// Stand-in for the Titanium SDK's V8Runtime. JavaScript and V8 are not rebuilt: it records the
// modules the app registers and does not call bootstrap(), whose native half Titanium's build generates.
package org.appcelerator.kroll.runtime.v8;

import java.util.LinkedHashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.KrollSourceCodeProvider;

public class V8Runtime extends KrollRuntime
{
	private static final Map<String, Class<? extends KrollSourceCodeProvider>> commonJsModules =
		new LinkedHashMap<String, Class<? extends KrollSourceCodeProvider>>();
	private final Map<String, Class<? extends KrollExternalModule>> externalModules =
		new LinkedHashMap<String, Class<? extends KrollExternalModule>>();

	public void addExternalModule(String libName, Class<? extends KrollExternalModule> moduleClass)
	{
		externalModules.put(libName, moduleClass);
	}

	public static void addExternalCommonJsModule(String id, Class<? extends KrollSourceCodeProvider> jsSourceProvider)
	{
		commonJsModules.put(id, jsSourceProvider);
	}

	public Map<String, Class<? extends KrollExternalModule>> getExternalModules()
	{
		return externalModules;
	}

	public static Map<String, Class<? extends KrollSourceCodeProvider>> getExternalCommonJsModules()
	{
		return commonJsModules;
	}
}
