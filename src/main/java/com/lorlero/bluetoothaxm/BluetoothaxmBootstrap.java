/*
 * Hands module startup to native code: bootstrap() just calls the private native method
 * nativeBootstrap().
 */
package com.lorlero.bluetoothaxm;

import org.appcelerator.kroll.KrollExternalModule;

public class BluetoothaxmBootstrap implements KrollExternalModule {
    public void bootstrap() {
        nativeBootstrap();
    }
    private native void nativeBootstrap();
}
