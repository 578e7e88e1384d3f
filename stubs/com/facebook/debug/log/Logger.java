/* Stand-in for the maker's logging facade under its Logger name: hands on to com.facebook.b.a.a_2. */
package com.facebook.debug.log;

import com.facebook.b.a.a_2;

public final class Logger {
  private Logger() {}

  public static void debug(Object tag, String msg, Object... args) { a_2.b(tag, msg, args); }
  public static void info(Object tag, String msg, Object... args) { a_2.c(tag, msg, args); }
  public static void info(Object tag, Throwable t, String msg, Object... args) { a_2.c(tag, t, msg, args); }
  public static void log(Object tag, String msg, Object... args) { a_2.b(tag, msg, args); }
  public static void log(Object tag, Throwable t, String msg, Object... args) { a_2.b(tag, t, msg, args); }
}
