/*
 * Hands module startup to a native method when the runtime bootstraps this external module.
 */
package br.lorlero.socket02;

import org.appcelerator.kroll.KrollExternalModule;

public class Socket02Bootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap() {
		this.nativeBootstrap();
	}
	
	private native void nativeBootstrap();
}
