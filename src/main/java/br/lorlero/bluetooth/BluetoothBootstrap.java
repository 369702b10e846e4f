/*
 * Meets the Kroll external-module contract by passing bootstrap() straight to a native method.
 */
package br.lorlero.bluetooth;

import org.appcelerator.kroll.KrollExternalModule;

public class BluetoothBootstrap implements KrollExternalModule {

	public void bootstrap() {
		nativeBootstrap();
	}

	// Implemented in the native library
	private native void nativeBootstrap();
}
