/*
 * Hands module bootstrapping to native code through nativeBootstrap, called from bootstrap().
 */
package br.lorlero.socket20;

import org.appcelerator.kroll.KrollExternalModule;

public class Socket20Bootstrap implements KrollExternalModule {

    @Override
    public void bootstrap() {
        nativeBootstrap();
    }

    private native void nativeBootstrap();

}
