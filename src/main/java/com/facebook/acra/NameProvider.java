/*
 * Single-method interface whose implementations supply a name string on request.
 */
package com.facebook.acra;

public interface NameProvider {
    String provideName();
}
