/*
 * Holds one shared instance, and getInstance returns it whatever injector is passed.
 */
package com.facebook.common.locale;

import com.facebook.f.bl;
import com.sybera.common.Config;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

/**
 * The app's current locale and the locales it ships.
 */
public class LocaleProvider {
  private static final LocaleProvider instance = new LocaleProvider();

  public static LocaleProvider getInstance(bl injector) {
    return instance;
  }

  public Locale getCurrentLocale() {
    // Read on each call, so a later change to the default locale is seen.
    return Locale.getDefault();
  }

  public Collection<String> getSupportedLocales() {
    // Arrays.asList gives a fixed-size list, so add and remove throw.
    return Arrays.asList(Config.SUPPORTED_LOCALES);
  }
}
