/*
 * bootstrap() hands module startup to nativeBootstrap, which is implemented in native code.
 */
package br.lorlero.socket11;

import org.appcelerator.kroll.KrollExternalModule;

public class Socket11Bootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		nativeBootstrap();
	}

	native private void nativeBootstrap();
}
