/*
 * Bootstraps the external module by handing off to a native method.
 */
package br.lorlero.socket5;

import org.appcelerator.kroll.KrollExternalModule;

public class Socket5Bootstrap implements KrollExternalModule {
	@Override
	public void bootstrap() {
		nativeBootstrap();	
	}
	
	private native void nativeBootstrap();
	
}
