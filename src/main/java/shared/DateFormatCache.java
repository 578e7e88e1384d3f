/*
 * Holds only the locale and an initially empty ThreadLocal; no format is created here.
 */
package shared;

import java.util.Locale;

/**
 * One date format per thread (DateFormat is not thread-safe), all in one locale.
 */
public class DateFormatCache {
  public final ThreadLocal threadFormat = new ThreadLocal();
  public final Locale locale;

  public DateFormatCache(Locale locale) {
    this.locale = locale;
  }
}
