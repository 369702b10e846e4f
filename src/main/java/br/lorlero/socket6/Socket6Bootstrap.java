package br.lorlero.socket6;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Called by the runtime to load this module.
 */
public class Socket6Bootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		// perform native bootstrapping
		nativeBootstrap();
	}
	
	// this will invoke our JNI code to perform our bootstrapping
	private native void nativeBootstrap();
}
