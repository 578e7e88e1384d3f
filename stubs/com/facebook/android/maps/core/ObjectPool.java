/* Stand-in for the maker's map engine object pool (com.facebook.android.maps.core.ObjectPool): holds up to its capacity of released objects, shared across threads. */
package com.facebook.android.maps.core;

public final class ObjectPool {
  private final Object[] items;
  private int count;

  public ObjectPool(int capacity) {
    items = new Object[capacity];
  }

  /** Returns a pooled object, or null when the pool is empty. */
  public synchronized Object acquire() {
    if (count == 0) {
      return null;
    }
    final Object item = items[--count];
    items[count] = null;
    return item;
  }

  /** Keeps the object unless the pool is full or already holds it. */
  public synchronized void release(Object item) {
    for (int i = 0; i < count; i++) {
      if (items[i] == item) {
        return;
      }
    }
    if (count < items.length) {
      items[count++] = item;
    }
  }

  public synchronized void clear() {
    while (count > 0) {
      items[--count] = null;
    }
  }
}
