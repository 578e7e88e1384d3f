/*
 * Stand-in for the maker's generated binding ids of the system-service keys: idFor gives each
 * distinct key its id (shared with the other id tables). The constants stand for precomputed ids,
 * read only when BindingConfig.useStaticIds is set.
 */
package com.facebook.binding;

import com.facebook.bindings.BindingIds;
import com.google.b.f;

public final class SystemServiceIds {
  public static final int ID_WIFI_SERVICE = 1;
  public static final int ID_ACTIVITY_SERVICE = 2;
  public static final int ID_OBJECT_CLASS_KEY = 3;
  public static final int ID_SENSOR_SERVICE = 4;
  public static final int ID_CLIPBOARD_SERVICE = 5;
  public static final int ID_CONTENT_RESOLVER = 6;
  public static final int ID_VIBRATOR_SERVICE = 7;
  public static final int ID_ACCESSIBILITY_SERVICE = 8;
  public static final int ID_RENDER_SCRIPT = 9;
  public static final int ID_RESOURCES = 10;
  public static final int ID_NOTIFICATION_SERVICE = 11;
  public static final int ID_DOWNLOAD_SERVICE = 12;
  public static final int ID_KEYGUARD_SERVICE = 13;
  public static final int ID_NETWORK_INFO = 14;
  public static final int ID_APP_COMPONENTS = 15;
  public static final int ID_APPLICATION_INFO = 16;
  public static final int ID_PACKAGE_NAME_KEY = 17;
  public static final int ID_PACKAGE_INFO = 18;
  public static final int ID_ACCOUNT_SERVICE = 19;
  public static final int ID_MEDIA_PLAYER = 20;
  public static final int ID_LOCATION_SERVICE = 21;
  public static final int ID_HANDLER = 22;
  public static final int ID_LOCAL_BROADCAST_MANAGER = 23;
  public static final int ID_POWER_SERVICE = 24;
  public static final int ID_INPUT_METHOD_SERVICE = 25;
  public static final int ID_ALARM_SERVICE = 26;
  public static final int ID_RUNTIME = 27;
  public static final int ID_TELEPHONY_SERVICE = 28;
  public static final int ID_AUDIO_SERVICE = 29;
  public static final int ID_INTERNAL_CACHE_KEY = 30;
  public static final int ID_INTEGER_CLASS_KEY = 31;
  public static final int ID_CONNECTIVITY_SERVICE = 32;
  public static final int ID_WINDOW_SERVICE = 33;
  public static final int ID_GEOCODER = 34;
  public static final int ID_MEDIA_RECORDER = 35;
  public static final int ID_FRAGMENT_MANAGER = 36;
  public static final int ID_SEARCH_SERVICE = 37;
  public static final int ID_SERVICE = 38;
  public static final int ID_ACTIVITY = 39;
  public static final int ID_DEVICE_POLICY_SERVICE = 40;
  public static final int ID_PACKAGE_MANAGER = 41;
  public static final int ID_LAYOUT_INFLATER_SERVICE = 42;

  private SystemServiceIds() {}

  public static int idFor(f key) {
    return BindingIds.idFor(key);
  }
}
