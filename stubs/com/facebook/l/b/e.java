/*
 * Stand-in for the maker's analytics params collection (obfuscated com.facebook.l.b.e): an event's
 * parameters in the order first put; m() size, b(i) key, c(i) value. Putting a key again replaces
 * its value in place.
 */
package com.facebook.l.b;

import java.util.ArrayList;
import java.util.List;

public class e {
  private final List<String> keys = new ArrayList<>();
  private final List<Object> values = new ArrayList<>();

  public void a(String key, Object value) {
    int i = keys.indexOf(key);
    if (i >= 0) {
      values.set(i, value);
    } else {
      keys.add(key);
      values.add(value);
    }
  }

  public int m() {
    return keys.size();
  }

  public String b(int i) {
    return keys.get(i);
  }

  public Object c(int i) {
    return values.get(i);
  }
}
