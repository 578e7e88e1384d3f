/*
 * Stand-in for the maker's generated binding ids: a(key) gives each distinct key its id (shared
 * with the other id tables). The constants stand for precomputed ids, read only when j.a is set.
 */
package com.facebook.g;

import com.facebook.bindings.BindingIds;
import com.google.b.f;

public final class h {
  public static final int K = 1;
  public static final int L = 2;
  public static final int R = 3;
  public static final int V = 4;
  public static final int X = 5;
  public static final int aJ = 6;
  public static final int aS = 7;
  public static final int aX = 8;
  public static final int ae = 9;
  public static final int ak = 10;
  public static final int am = 11;
  public static final int ao = 12;
  public static final int aq = 13;
  public static final int as = 14;
  public static final int at = 15;
  public static final int au = 16;
  public static final int ay = 17;
  public static final int bI = 18;
  public static final int bV = 19;
  public static final int bZ = 20;
  public static final int ba = 21;
  public static final int bj = 22;
  public static final int by = 23;
  public static final int cB = 24;
  public static final int cL = 25;
  public static final int cO = 26;
  public static final int cR = 27;
  public static final int cU = 28;
  public static final int cW = 29;
  public static final int cb = 30;
  public static final int cf = 31;
  public static final int cl = 32;
  public static final int dA = 33;
  public static final int dB = 34;
  public static final int dL = 35;
  public static final int dS = 36;
  public static final int dq = 37;
  public static final int dw = 38;
  public static final int eh = 39;
  public static final int et = 40;
  public static final int p = 41;
  public static final int v = 42;

  private h() {}

  public static int a(f key) {
    return BindingIds.idFor(key);
  }
}
