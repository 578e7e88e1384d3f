/*
 * Builds one DateFormatCache for its locale at construction and exposes it as a field.
 */
package shared;

import java.util.Locale;

/**
 * Hands out the date format cache for one locale.
 */
public class DateFormatProvider {
  public final DateFormatCache cache;

  public DateFormatProvider(Locale locale) {
    this.cache = new DateFormatCache(locale);
  }
}
