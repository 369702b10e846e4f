/*
 * Hands module startup to native code: bootstrap() just calls the private native method
 * nativeBootstrap().
 */
package com.lorlero.bluetoothaxm2;

import org.appcelerator.kroll.KrollExternalModule;

public class Bluetoothaxm2Bootstrap implements KrollExternalModule {
    public void bootstrap() {
        nativeBootstrap();
    }
    private native void nativeBootstrap();
}
