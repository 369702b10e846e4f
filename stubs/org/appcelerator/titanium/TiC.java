// Stand-in for the Titanium SDK's TiC: the constants the project names.
package org.appcelerator.titanium;

public class TiC
{
	public static final String PROPERTY_LAYOUT = "layout";
	public static final String LAYOUT_HORIZONTAL = "horizontal";
	public static final String LAYOUT_VERTICAL = "vertical";
}
