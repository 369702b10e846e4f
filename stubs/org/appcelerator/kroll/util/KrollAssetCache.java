// Stand-in for the Titanium SDK's KrollAssetCache: the host's asset pre-cache; assets are read on demand here.
package org.appcelerator.kroll.util;

import android.content.Context;

public class KrollAssetCache
{
	public static void init(Context context)
	{
	}
}
