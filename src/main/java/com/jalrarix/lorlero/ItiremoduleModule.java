/*
 * Gives script code one shared static value: pegaValor logs and returns it, and limpaValor sets it
 * back to -999.
 */
package com.jalrarix.lorlero;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;

@Kroll.module (name="Itiremodule", id="com.jalrarix.lorlero")
public class ItiremoduleModule extends KrollModule {
	// Static, so every instance shares it; -999 is both its starting value and what limpaValor
	// restores.
	public static int depthValue = -999;

	@Kroll.method
	public int pegaValor () {

		System.out.println("Valor do Sulco == "+depthValue);
		return depthValue;
	}

	@Kroll.method
	public int limpaValor () {

		depthValue = -999;
		return depthValue;
	}
}
