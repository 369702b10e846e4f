/*
 * Holds one method that prints a fixed line to standard output.
 */
package com.jalrarix.lorlero;

public class Test {

    public void testeSyso() {
        System.out.println("Teste!");
    }

}
