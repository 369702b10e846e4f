/*
 * Kroll external-module hook whose bootstrap call goes straight to a native method.
 */
package com.jalrarix.lorlero;

import org.appcelerator.kroll.KrollExternalModule;

public class ItiremoduleBootstrap implements KrollExternalModule
{

	public ItiremoduleBootstrap()
	{
	}

	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
