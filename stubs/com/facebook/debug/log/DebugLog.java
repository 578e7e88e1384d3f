/* Stand-in for the maker's logging facade under its DebugLog name: hands on to com.facebook.b.a.a_2. */
package com.facebook.debug.log;

import com.facebook.b.a.a_2;

public final class DebugLog {
  private DebugLog() {}

  public static void debug(Object tag, String msg, Object... args) { a_2.b(tag, msg, args); }
  public static void verbose(Object tag, String msg, Object... args) { a_2.b(tag, msg, args); }
  public static void logMessage(String msg, Object... args) { a_2.b(DebugLog.class, msg, args); }
  public static void logException(String tag, String msg, Throwable t) { a_2.e(tag, t, msg); }
}
