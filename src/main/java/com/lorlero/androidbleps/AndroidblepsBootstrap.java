/*
 * bootstrap() is the KrollExternalModule entry point, and it only forwards to the native method
 * nativeBootstrap.
 */
package com.lorlero.androidbleps;

import org.appcelerator.kroll.KrollExternalModule;

public class AndroidblepsBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
