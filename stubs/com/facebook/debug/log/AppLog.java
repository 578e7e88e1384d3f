/* Stand-in for the maker's logging facade under its AppLog name: hands on to com.facebook.b.a.a_2. */
package com.facebook.debug.log;

import com.facebook.b.a.a_2;

public final class AppLog {
  private AppLog() {}

  public static void debug(Object tag, String msg, Object... args) { a_2.b(tag, msg, args); }
  public static void debug(Object tag, Throwable t, String msg, Object... args) { a_2.b(tag, t, msg, args); }
  public static void info(Object tag, String msg, Object... args) { a_2.c(tag, msg, args); }
  public static void info(Object tag, Throwable t, String msg, Object... args) { a_2.c(tag, t, msg, args); }
  public static void warn(Object tag, String msg, Object... args) { a_2.d(tag, msg, args); }
  public static void error(Object tag, String msg, Object... args) { a_2.e(tag, msg, args); }
  public static void logFormat(Object tag, String msg, Object... args) { a_2.b(tag, msg, args); }
  public static void logThrowable(Object tag, String msg, Throwable t) { a_2.e(tag, t, msg); }
}
