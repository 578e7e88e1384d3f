/*
 * Stand-in for the maker's language switcher (obfuscated name com.facebook.u.a.c): a(language)
 * makes the language the default locale and the application's resource locale.
 */
package com.facebook.u.a;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.facebook.f.bl;

import java.util.Locale;

public class c {
  private final Context context;

  private c(Context context) {
    this.context = context;
  }

  public static c b(bl injector) {
    return new c(injector.getContext());
  }

  public void a(String language) {
    Locale locale = new Locale(language);
    Locale.setDefault(locale);
    Resources resources = context.getResources();
    Configuration configuration = new Configuration(resources.getConfiguration());
    configuration.setLocale(locale);
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
  }
}
