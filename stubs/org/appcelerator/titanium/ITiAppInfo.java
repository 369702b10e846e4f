// Stand-in for the Titanium SDK's app-info type, which TiApplication.appInfo holds.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
}
