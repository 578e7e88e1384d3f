/*
 * Parser feature flags, each given the bit 1 << ordinal. a() ORs the default-enabled bits
 * together, giving 1 | 2 = 3 here.
 */
package com.fasterxml.jackson.a;

public enum c_2 {

    INTERN_FIELD_NAMES(true),

    CANONICALIZE_FIELD_NAMES(true);

    private final boolean c;

    // Bit mask of all features that are enabled by default
    public static int a() {
        int flags = 0;
        for (c_2 f : values()) {
            if (f.b()) {
                flags |= f.c();
            }
        }
        return flags;
    }

    c_2(boolean defaultEnabled) {
        c = defaultEnabled;
    }

    public boolean b() {
        return c;
    }

    public int c() {
        // Reordering the constants changes the bits that stored masks rely on.
        return 1 << ordinal();
    }
}
