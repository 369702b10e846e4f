/*
 * Hands module bootstrapping to native code through nativeBootstrap, called from bootstrap().
 */
package br.lorlero.socket19;

import org.appcelerator.kroll.KrollExternalModule;

public class Socket19Bootstrap implements KrollExternalModule {

    @Override
    public void bootstrap() {
        nativeBootstrap();
    }

    private native void nativeBootstrap();

}
