/*
 * Bootstraps the module for the runtime by handing all setup to one native method.
 */
package br.lorlero.socket9;

import org.appcelerator.kroll.KrollExternalModule;

public class Socket9Bootstrap implements KrollExternalModule
{
	@SuppressWarnings("unchecked")
	@Override
	public void bootstrap()
	{
		nativeBootstrap();
	}
	
	private native void nativeBootstrap();
}
