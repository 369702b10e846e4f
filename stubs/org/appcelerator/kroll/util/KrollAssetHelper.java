// Stand-in for the Titanium SDK's KrollAssetHelper: reads an asset through the app's AssetCrypt
// first, then from the app's assets; null when neither holds it.
package org.appcelerator.kroll.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.appcelerator.titanium.TiApplication;

public class KrollAssetHelper
{
	public interface AssetCrypt
	{
		String readAsset(String path);
	}

	private static AssetCrypt assetCrypt;

	public static void setAssetCrypt(AssetCrypt crypt)
	{
		assetCrypt = crypt;
	}

	public static String readAsset(String path)
	{
		if (assetCrypt != null) {
			String source = assetCrypt.readAsset(path);
			if (source != null) {
				return source;
			}
		}
		try (InputStream in = TiApplication.getInstance().getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}
}
