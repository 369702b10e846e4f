// Stand-in for the Titanium SDK's TiConfig: the debug-logging switch.
package org.appcelerator.kroll.common;

public class TiConfig
{
	public static boolean LOGD = true;
}
