/*
 * Forwards the Titanium runtime's bootstrap call for this module to a native method implemented
 * outside Java.
 */
package com.lorlero.bluetoothaxmh2;

import org.appcelerator.kroll.KrollExternalModule;

public class Bluetoothaxmh2Bootstrap implements KrollExternalModule {

	@Override
	public void bootstrap()
    {
        this.nativeBootstrap();
    }

    private native void nativeBootstrap();
}
