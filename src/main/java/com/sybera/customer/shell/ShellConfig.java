/*
 * Constants for the shell: an off switch and the locale codes it supports.
 */
package com.sybera.customer.shell;

public class ShellConfig {

	public static final boolean enabled = false;

    public static final String[] supportedLocales = new String[]{
            "bn", "en", "en_GB", "gu", "hi", "in", "iw", "sw"
    };
}
