/* Stand-in for jackson-core's util.BufferRecycler under its obfuscated name: holds a real BufferRecycler. */
package com.fasterxml.jackson.a.f;

import com.fasterxml.jackson.core.util.BufferRecycler;

public class c {
  public final BufferRecycler recycler = new BufferRecycler();
}
