package com.facebook.common.locale;

import com.facebook.f.bl;
import com.sybera.common.Config;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

/**
 * The app's current locale and the locales it ships.
 */
public class r {
  private static final r instance = new r();

  public static r b(bl injector) {
    return instance;
  }

  public Locale a() {
    return Locale.getDefault();
  }

  public Collection<String> b() {
    return Arrays.asList(Config.SUPPORTED_LOCALES);
  }
}
