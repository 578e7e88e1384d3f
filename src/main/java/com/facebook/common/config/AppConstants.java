/*
 * Holds fixed build-wide values: an app name, string prefixes, eight boolean switches all set to
 * false, and lists of supported ABIs and locales.
 */
package com.facebook.common.config;

public class AppConstants {
    public static final String APP_NAME = "FB4A";
    public static final String APP_PREFIX = "fb";
    /**
     * Each of the three variants below is this value plus a hyphen and a suffix, as in
     * "fb-messenger" plus "-secure".
     */
    public static final String MESSENGER_PREFIX = "fb-messenger";
    public static final String SAME_TASK_MESSENGER_PREFIX = "fb-messenger-sametask";
    public static final String SECURE_MESSENGER_PREFIX = "fb-messenger-secure";
    /**
     * As compile-time constants, these are copied into the code that reads them, so changing one
     * means recompiling that code.
     */
    public static final boolean FLAG_A = false;
    public static final boolean FLAG_B = false;
    public static final boolean FLAG_E = false;
    public static final boolean FLAG_F = false;
    public static final boolean FLAG_G = false;
    public static final boolean FLAG_H = false;
    public static final boolean FLAG_I = false;
    public static final boolean FLAG_O = false;
    /**
     * Entries are separated by commas with no spaces.
     */
    public static final String SUPPORTED_ABIS = "armv7,x86";
    public static final String[] SUPPORTED_LOCALES = new String[]{"bn", "en", "en_GB", "gu", "hi", "in", "iw", "sw"};
}
