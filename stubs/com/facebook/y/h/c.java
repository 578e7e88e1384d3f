/*
 * Stand-in for the maker's debug HTTP trace (obfuscated com.facebook.y.h.c): times one request,
 * from a(connection, tag) to a(), and logs it.
 */
package com.facebook.y.h;

import android.os.SystemClock;

import java.net.HttpURLConnection;

public class c {
  private final String name;
  private String url;
  private long start;

  public c(String name) { this.name = name; }

  public void a(HttpURLConnection connection, Object tag) {
    url = String.valueOf(connection.getURL());
    start = SystemClock.uptimeMillis();
  }

  public void a() {
    com.facebook.b.a.a_2.b(c.class, "%s %s took %d ms", name, url, SystemClock.uptimeMillis() - start);
  }
}
