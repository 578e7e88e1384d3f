/* Stand-in for jackson-core's io.IOContext under its obfuscated name: holds a real IOContext. */
package com.fasterxml.jackson.a.b;

import com.fasterxml.jackson.core.io.ContentReference;
import com.fasterxml.jackson.core.io.IOContext;

public class b_2 {
  public final IOContext context;

  public b_2(com.fasterxml.jackson.a.f.c recycler, Object sourceRef, boolean managedResource) {
    context = new IOContext(recycler.recycler, ContentReference.rawReference(sourceRef), managedResource);
  }
}
