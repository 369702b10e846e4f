/*
 * bootstrap() hands module startup to nativeBootstrap, which is implemented in native code.
 */
package br.lorlero.socket12;

import org.appcelerator.kroll.KrollExternalModule;

public class Socket12Bootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		nativeBootstrap();
	}

	native private void nativeBootstrap();
}
