/*
 * Hands module startup to the native nativeBootstrap method when Kroll loads it.
 */
package br.lorlero.socket17;

import org.appcelerator.kroll.KrollExternalModule;

public class Socket17Bootstrap implements KrollExternalModule {
  @Override
  public void bootstrap()
  {
    nativeBootstrap();
  }

  private native void nativeBootstrap();
}
