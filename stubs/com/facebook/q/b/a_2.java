/* Stand-in for the maker's version comparator (obfuscated name com.facebook.q.b.a_2): compares dotted version strings part by part, numerically. */
package com.facebook.q.b;

public class a_2 {
  public int a(String first, String second) {
    String[] a = first.split("\\.");
    String[] b = second.split("\\.");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
      int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
      if (x != y) {
        return Integer.compare(x, y);
      }
    }
    return 0;
  }
}
