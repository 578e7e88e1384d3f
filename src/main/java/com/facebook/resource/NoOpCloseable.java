package com.facebook.resource;

import java.io.Closeable;

/**
 * Empty closable implementation that doesn't do anything.
 */
public class NoOpCloseable implements Closeable {
  /**
   * May be called any number of times. It keeps no state.
   */
  @Override
  public void close() {
    // No-op!
  }
}
