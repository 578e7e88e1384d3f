/*
 * An exception built from a message alone, with a null h.
 */
package com.fasterxml.jackson.a;

public class e_2 extends m {

    public e_2(String msg) {
        super(msg, (h)null);
    }
}
