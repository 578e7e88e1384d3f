/*
 * Holds static fields that the static initializer creates once, when the class first loads.
 */
package com.google.android.gms.dynamite;

public final class DynamiteModule {
    public static final h d;
    public static final h c;
    public static final h a;
    public static final h b;
    /**
     * This is not final, unlike the other fields, so it can be reassigned later.
     */
    private static h g;
    private static final g f;
    private static final ThreadLocal e;

    static {
        // Each thread reads and writes its own separate value here.
        e = new ThreadLocal();
        f = new a_2();
        a = new b_2();
        g = new c();
        b = new d();
        c = new e();
        d = new f();
    }

}
