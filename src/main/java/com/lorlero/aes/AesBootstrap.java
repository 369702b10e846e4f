/*
 * bootstrap() does nothing but forward to the native method nativeBootstrap.
 */
package com.lorlero.aes;

import org.appcelerator.kroll.KrollExternalModule;

public class AesBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
