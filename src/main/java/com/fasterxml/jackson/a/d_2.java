package com.fasterxml.jackson.a;

import com.fasterxml.jackson.a.d.c;
import com.fasterxml.jackson.a.d.e;

import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.lang.ref.SoftReference;

public class d_2 implements t, Serializable {

    /**
     * Default bit mask of the enabled {@link c_2} features.
     */
    protected final static int a = c_2.a();

    /**
     * Default bit mask of the features passed to created parsers.
     */
    protected final static int b = j.a();

    /**
     * Default bit mask of the {@code f_2} features.
     */
    protected final static int c_3 = f_2.a();

    private final static r m = com.fasterxml.jackson.a.f.i.a;

    /*
    /**********************************************************************
    /* Buffer recycling support
    /**********************************************************************
     */

    /**
     * We will use a <code><b>thread-local</b></code> reference to
     * recycle buffers when feasible, to save on repeated
     * allocation and GC overhead.
     */
    protected final static ThreadLocal d = new ThreadLocal();

    protected com.fasterxml.jackson.a.b.c k;

    /**
     * Creates the symbol tables used when parsing field names.
     */
    protected final transient e e_3 = e.a();

    protected final transient c f = c.a();

    /*
    /**********************************************************************
    /* Configuration
    /**********************************************************************
     */

    /**
     * Currently enabled set of {@link c_2}s, represented as bit mask.
     */
    protected int h = d_2.a;

    protected int i_3 = d_2.b;

    protected int j_3 = d_2.c_3;

    protected r l = d_2.m;

    protected p g;

    /*
    /**********************************************************************
    /* Construction
    /**********************************************************************
     */

    public d_2() {
        // Builds the factory with a null codec. g stays null until a(p) sets it.
        this(null);
    }

    public d_2(p codec) {
        this.g = codec;
    }

    protected com.fasterxml.jackson.a.b.b_2 a(Object srcRef, boolean resourceManaged)
    {
        // Each context takes the recycler from c(), which belongs to the calling thread.
        return new com.fasterxml.jackson.a.b.b_2(c(), srcRef, resourceManaged);
    }

    /**
     * Returns this so calls can be chained.
     */
    public d_2 a(p oc) {
        g = oc;
        return this;
    }

    protected l a(Reader r, com.fasterxml.jackson.a.b.b_2 ctxt)
    {
        // The flags are read when each parser is created, so changing h affects only parsers
        // created afterwards.
        return new com.fasterxml.jackson.a.c.e(ctxt, i_3, r, g, e_3.a(
            a(c_2.CANONICALIZE_FIELD_NAMES),
            a(c_2.INTERN_FIELD_NAMES)));
    }

    public l a(String content) {
        // true, since the Reader is created here from the String, thus can be closed safely
        Reader r = new StringReader(content);
        com.fasterxml.jackson.a.b.b_2 ctxt = a(r, true);
        // When k is set, it may replace the reader. The context keeps the original StringReader as
        // its source.
        if (k != null) {
            r = k.a(ctxt, r);
        }
        return a(r, ctxt);
    }

    @Override
    public s a() {
        return com.fasterxml.jackson.a.c.c.a;
    }

    /*
    /**********************************************************************
    /* Feature enable/disable and setting
    /**********************************************************************
     */

    public final boolean a(c_2 f) {
        // A feature is on when its bit is set in h. With the default mask of 3, both features are
        // on.
        return (h & f.c()) != 0;
    }

    public p b() { return g; }

    /*
    /**********************************************************************
    /* Low-level features, buffer recycling
    /**********************************************************************
     */

    public com.fasterxml.jackson.a.f.c c()
    {
        // Uses a ThreadLocal soft reference
        SoftReference<com.fasterxml.jackson.a.f.c> ref = (SoftReference<com.fasterxml.jackson.a.f.c>) d.get();
        // One recycler is reused per thread until its soft reference is cleared. A fresh one is
        // then created and stored, so threads never share one through this slot.
        com.fasterxml.jackson.a.f.c br = (ref == null) ? null : ref.get();
        if (br == null) {
            br = new com.fasterxml.jackson.a.f.c();
            d.set(new SoftReference(br));
        }
        return br;
    }
}
