// Stand-in for the Titanium SDK's KrollExternalModule: a native module's bootstrap entry.
package org.appcelerator.kroll;

public interface KrollExternalModule
{
	void bootstrap();
}
