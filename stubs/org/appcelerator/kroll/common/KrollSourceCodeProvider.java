// Stand-in for the Titanium SDK's KrollSourceCodeProvider: a module's bundled JavaScript source.
package org.appcelerator.kroll.common;

public interface KrollSourceCodeProvider
{
	String getSourceCode();

	String getSourceCode(String module);
}
