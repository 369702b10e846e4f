package com.lorlero.bluetoothaxmh;

import org.appcelerator.kroll.KrollExternalModule;

public class BluetoothaxmhBootstrap implements KrollExternalModule {
    @Override
    public void bootstrap() {
        // All setup happens in native code; the JVM throws UnsatisfiedLinkError here if no
        // matching native function is loaded.
        nativeBootstrap();
    }

    /**
     * Native bootstrap of com.lorlero.bluetoothaxmh.
     * This requires that a function named
     * Java_com_lorlero_bluetoothaxmh_BluetoothaxmhBootstrap_nativeBootstrap be defined in one of the native
     * libraries that are built into the APK.
     */
    private native void nativeBootstrap();
}
