// Stand-in for the Titanium SDK's KrollModuleInfo: one module's metadata, of which the host keeps the id.
package org.appcelerator.kroll;

public class KrollModuleInfo
{
	private final String id;
	private boolean isJSModule;

	public KrollModuleInfo(String name, String id, String guid, String version, String description,
		String author, String license, String copyright)
	{
		this.id = id;
	}

	public void setIsJSModule(boolean isJSModule)
	{
		this.isJSModule = isJSModule;
	}

	public boolean isJSModule()
	{
		return isJSModule;
	}

	public String getId()
	{
		return id;
	}
}
