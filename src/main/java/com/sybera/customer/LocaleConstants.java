/*
 * Fixed locale settings: debugging off, eight supported locale codes, and a null default locale.
 */
package com.sybera.customer;

public class LocaleConstants {
    public static final boolean debugEnabled = false;

    public static final String[] supportedLocales = {"bn", "en", "en_GB", "gu", "hi", "in", "iw", "sw"};

    public static final String defaultLocale = null;
}
