/*
 * Starts the module by handing control to a native method when bootstrap is called.
 */
package br.lorlero.socket16;

import org.appcelerator.kroll.KrollExternalModule;

public class Socket16Bootstrap implements KrollExternalModule {

	@Override
	public void bootstrap() {
		nativeBootstrap();
	}

	private native void nativeBootstrap();
	
}
