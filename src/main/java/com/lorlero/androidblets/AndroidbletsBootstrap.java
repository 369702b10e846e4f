/*
 * Hands Titanium's bootstrap call for this external module straight to the native nativeBootstrap
 * method.
 */
package com.lorlero.androidblets;

import org.appcelerator.kroll.KrollExternalModule;

public class AndroidbletsBootstrap implements KrollExternalModule
{
	
	@Override
	public void bootstrap() 
	{
		// call into our native code
		this.nativeBootstrap();
	}
	
	private native void nativeBootstrap();

}
