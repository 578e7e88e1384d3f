/*
 * Stand-in for the maker's logging facade (obfuscated name com.facebook.b.a.a_2): each call
 * formats its message and hands it to android.util.Log. a = error, b = debug, c = info,
 * d = warn, e = error without a format.
 */
package com.facebook.b.a;

import android.util.Log;

public final class a_2 {
  private static int minLevel = Log.VERBOSE;
  static String prefix = "";

  private a_2() {}

  public static void a(int level) { minLevel = level; }

  public static void a(Object tag, String msg, Object... args) { log(Log.ERROR, tag, null, msg, args); }
  public static void a(Object tag, Throwable t, String msg, Object... args) { log(Log.ERROR, tag, t, msg, args); }
  public static void b(Object tag, String msg, Object... args) { log(Log.DEBUG, tag, null, msg, args); }
  public static void b(Object tag, Throwable t, String msg, Object... args) { log(Log.DEBUG, tag, t, msg, args); }
  public static void c(Object tag, String msg, Object... args) { log(Log.INFO, tag, null, msg, args); }
  public static void c(Object tag, Throwable t, String msg, Object... args) { log(Log.INFO, tag, t, msg, args); }
  public static void d(Object tag, String msg, Object... args) { log(Log.WARN, tag, null, msg, args); }
  public static void d(Object tag, Throwable t, String msg, Object... args) { log(Log.WARN, tag, t, msg, args); }
  public static void e(Object tag, String msg, Object... args) { log(Log.ERROR, tag, null, msg, args); }
  public static void e(Object tag, Throwable t, String msg, Object... args) { log(Log.ERROR, tag, t, msg, args); }

  private static void log(int level, Object tag, Throwable t, String msg, Object... args) {
    if (level < minLevel) {
      return;
    }
    String name = tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
    String text = args == null || args.length == 0 ? msg : String.format(msg, args);
    if (t == null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
      t = (Throwable) args[args.length - 1];
    }
    text = prefix + text;
    Log.println(level, name, t == null ? text : text + '\n' + Log.getStackTraceString(t));
  }
}
