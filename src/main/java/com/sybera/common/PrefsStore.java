/*
 * Static helpers over one SharedPreferences file named after the app's package and opened in
 * private mode (0). Each call reopens it by name, so any Context of the app sees the same keys.
 * Writes use apply, which returns before the data reaches disk. The exception is commitString,
 * which writes synchronously and reports whether the write succeeded.
 */
package com.sybera.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

@SuppressLint("SharedPreferencesUse")
public abstract class PrefsStore {

  /**
   * Keys for the detected partner's short name, its host and its session cookie, shared by
   * PartnerWebViewClient, PartnerUriUtil and WebViewFragment.
   */
  public static String KEY_PARTNER_SHORT_NAME = "partner_short_name";
  public static String KEY_PARTNER_HOST = "partner_host";
  public static String KEY_SESSION_COOKIE = "session_cookie_value";

  public static long getLong(Context context, String key, long defaultValue) {
    return getPrefs(context).getLong(key, defaultValue);
  }

  public static SharedPreferences getPrefs(Context context) {
    return context.getSharedPreferences(context.getPackageName(), 0);
  }

  public static Uri getUri(Context c, String key, Uri defaultUri) {
    String uriStringOrNull = getString(c, key);
    // Only a stored string can replace defaultUri; an absent key returns the default untouched.
    if (uriStringOrNull != null) {
      Uri potential = Uri.parse(uriStringOrNull);
      if (potential != null) {
        defaultUri = potential;
      }
    }
    return defaultUri;
  }

  public static void putString(Context context, String key, String value) {
    getPrefs(context).edit().putString(key, value).apply();
  }

  public static void putBoolean(Context context, String key, boolean value) {
    getPrefs(context).edit().putBoolean(key, value).apply();
  }

  public static boolean contains(Context context, String key) {
    return getPrefs(context).contains(key);
  }

  public static void putLong(Context context, String key, long value) {
    getPrefs(context).edit().putLong(key, value).apply();
  }

  /**
   * A missing key reads as false.
   */
  public static boolean getBoolean(Context context, String key) {
    return getPrefs(context).getBoolean(key, false);
  }

  public static boolean commitString(Context context, String key, String value) {
    return getPrefs(context).edit().putString(key, value).commit();
  }

  public static String getString(Context context, String key) {
    // A missing key reads as null, which WebViewFragment treats as "no partner known".
    return getPrefs(context).getString(key, null);
  }

  public static long getLongOrZero(Context context, String key) {
    // A missing key reads as 0, which AttemptThrottle treats as never attempted.
    return getPrefs(context).getLong(key, 0);
  }

  public static void remove(Context context, String key) {
    getPrefs(context).edit().remove(key).apply();
  }
}
