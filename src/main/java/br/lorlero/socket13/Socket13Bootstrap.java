/*
 * Kroll's bootstrap call is forwarded straight to the native nativeBootstrap method.
 */
package br.lorlero.socket13;

import org.appcelerator.kroll.KrollExternalModule;

public class Socket13Bootstrap implements KrollExternalModule {

	@Override public void bootstrap() {
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
