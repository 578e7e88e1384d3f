/*
 * An abstract base joining t with Closeable and Flushable.
 */
package com.fasterxml.jackson.a;

import java.io.Closeable;
import java.io.Flushable;

public abstract class g
    implements t, Closeable, Flushable
{
    protected g() {}

}
