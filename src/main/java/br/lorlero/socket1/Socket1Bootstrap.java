/*
 * Hands the module's startup to its native bootstrap when the framework calls bootstrap.
 */
package br.lorlero.socket1;

import org.appcelerator.kroll.KrollExternalModule;

public class Socket1Bootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
