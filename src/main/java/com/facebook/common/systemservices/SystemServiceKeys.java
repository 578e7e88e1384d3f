/*
 * Defines the int ids under which the injection code finds system services and app-wide values.
 * SystemServiceProvider's lookup methods pass PACKAGE_NAME_KEY, PACKAGE_MANAGER, APPLICATION_INFO,
 * ACTIVITY_SERVICE, APP_COMPONENTS and ALARM_SERVICE to InstanceLookup.get and cast what comes
 * back. Every field follows one pattern: with BindingConfig.useStaticIds set it copies the
 * matching SystemServiceIds constant, otherwise it hands SystemServiceIds.idFor a binding key
 * built from a class, or from a class and an annotation.
 */
package com.facebook.common.systemservices;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.renderscript.RenderScript;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import com.facebook.binding.SystemServiceIds;
import com.facebook.binding.BindingConfig;
import com.facebook.storage.cache.internal.InternalCache;

/**
 * Keys for system services.
 */
public final class SystemServiceKeys {

  // Each key uses the precomputed id when available, otherwise computes it from the binding key.
  public static final int WIFI_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_WIFI_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(WifiManager.class));
  /**
   * Each initializer picks its branch when this class is initialized, so the flag is read once and
   * later changes to it leave these values unchanged. A new key needs a matching SystemServiceIds ID_
   * constant for the precomputed branch as well as the computed one.
   */
  public static final int ACTIVITY_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_ACTIVITY_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(ActivityManager.class));
  /**
   * One of three keys built from a type together with a marker annotation, the others being
   * PACKAGE_NAME_KEY and INTEGER_CLASS_KEY; here Object is paired with ServiceScope.
   */
  public static final int OBJECT_CLASS_KEY
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_OBJECT_CLASS_KEY : SystemServiceIds.idFor(com.google.b.f.a(Object.class, ServiceScope.class));
  public static final int SENSOR_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_SENSOR_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(SensorManager.class));
  public static final int CLIPBOARD_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_CLIPBOARD_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(ClipboardManager.class));
  /**
   * Built from the ContentResolver type rather than from a Context service-name string, as are
   * RESOURCES, PACKAGE_MANAGER and APPLICATION_INFO.
   */
  public static final int CONTENT_RESOLVER
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_CONTENT_RESOLVER : SystemServiceIds.idFor(com.google.b.f.a(ContentResolver.class));
  public static final int VIBRATOR_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_VIBRATOR_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(Vibrator.class));
  public static final int ACCESSIBILITY_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_ACCESSIBILITY_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(AccessibilityManager.class));
  /**
   * Built from the RenderScript class, which is not one of the managers fetched here through
   * getSystemService.
   */
  public static final int RENDER_SCRIPT
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_RENDER_SCRIPT : SystemServiceIds.idFor(com.google.b.f.a(RenderScript.class));
  public static final int RESOURCES
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_RESOURCES : SystemServiceIds.idFor(com.google.b.f.a(Resources.class));
  public static final int NOTIFICATION_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_NOTIFICATION_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(NotificationManager.class));
  public static final int DOWNLOAD_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_DOWNLOAD_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(DownloadManager.class));
  public static final int KEYGUARD_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_KEYGUARD_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(KeyguardManager.class));
  /**
   * Built from NetworkInfo, a network-state object, and kept apart from CONNECTIVITY_SERVICE,
   * which is built from ConnectivityManager.
   */
  public static final int NETWORK_INFO
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_NETWORK_INFO : SystemServiceIds.idFor(com.google.b.f.a(NetworkInfo.class));
  /**
   * lookupSystemServiceCache reads the ApplicationComponents bound under this id, while
   * getSystemServiceCache builds its value through ApplicationComponents.getInstance without any
   * lookup.
   */
  public static final int APP_COMPONENTS
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_APP_COMPONENTS : SystemServiceIds.idFor(com.google.b.f.a(ApplicationComponents.class));
  /**
   * lookupApplicationInfo casts the value bound here to ApplicationInfo; getApplicationInfo reads
   * it straight from a context instead.
   */
  public static final int APPLICATION_INFO
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_APPLICATION_INFO : SystemServiceIds.idFor(com.google.b.f.a(ApplicationInfo.class));
  /**
   * String paired with ApplicationContextScope, the same annotation carried by
   * SystemServiceProvider.getPackageName(Context); lookupPackageName casts the bound value to
   * String.
   */
  public static final int PACKAGE_NAME_KEY
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_PACKAGE_NAME_KEY : SystemServiceIds.idFor(com.google.b.f.a(String.class, ApplicationContextScope.class));
  /**
   * Built from PackageInfo, a separate key from both APPLICATION_INFO and PACKAGE_MANAGER.
   */
  public static final int PACKAGE_INFO
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_PACKAGE_INFO : SystemServiceIds.idFor(com.google.b.f.a(PackageInfo.class));
  public static final int ACCOUNT_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_ACCOUNT_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(AccountManager.class));
  /**
   * Built from the concrete MediaPlayer class; MEDIA_RECORDER likewise uses MediaRecorder.
   */
  public static final int MEDIA_PLAYER
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_MEDIA_PLAYER : SystemServiceIds.idFor(com.google.b.f.a(MediaPlayer.class));
  public static final int LOCATION_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_LOCATION_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(LocationManager.class));
  /**
   * Built from android.os.Handler, a plain class rather than a system service.
   */
  public static final int HANDLER
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_HANDLER : SystemServiceIds.idFor(com.google.b.f.a(Handler.class));
  /**
   * Uses LocalBroadcastManager, the same type ApplicationComponents keeps in its broadcastManager field.
   */
  public static final int LOCAL_BROADCAST_MANAGER
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_LOCAL_BROADCAST_MANAGER : SystemServiceIds.idFor(com.google.b.f.a(LocalBroadcastManager.class));
  public static final int POWER_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_POWER_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(PowerManager.class));
  public static final int INPUT_METHOD_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_INPUT_METHOD_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(InputMethodManager.class));
  /**
   * lookupAlarmManager casts the value bound under this id to AlarmManager.
   */
  public static final int ALARM_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_ALARM_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(AlarmManager.class));
  /**
   * Built from java.lang.Runtime, a JVM class rather than an Android service, so it needs no
   * import.
   */
  public static final int RUNTIME
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_RUNTIME : SystemServiceIds.idFor(com.google.b.f.a(Runtime.class));
  public static final int TELEPHONY_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_TELEPHONY_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(TelephonyManager.class));
  public static final int AUDIO_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_AUDIO_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(AudioManager.class));
  /**
   * Built from the app's own InternalCache type, not from a platform class.
   */
  public static final int INTERNAL_CACHE_KEY
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_INTERNAL_CACHE_KEY : SystemServiceIds.idFor(com.google.b.f.a(InternalCache.class));
  /**
   * Integer paired with SystemServiceBinding, the third key here built from a type and an
   * annotation.
   */
  public static final int INTEGER_CLASS_KEY
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_INTEGER_CLASS_KEY : SystemServiceIds.idFor(com.google.b.f.a(Integer.class, SystemServiceBinding.class));
  public static final int CONNECTIVITY_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_CONNECTIVITY_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(ConnectivityManager.class));
  public static final int WINDOW_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_WINDOW_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(WindowManager.class));
  public static final int GEOCODER
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_GEOCODER : SystemServiceIds.idFor(com.google.b.f.a(Geocoder.class));
  public static final int MEDIA_RECORDER
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_MEDIA_RECORDER : SystemServiceIds.idFor(com.google.b.f.a(MediaRecorder.class));
  /**
   * Built from the support-library FragmentActivity class, not from a FragmentManager type,
   * whatever the field name suggests.
   */
  public static final int FRAGMENT_MANAGER
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_FRAGMENT_MANAGER : SystemServiceIds.idFor(com.google.b.f.a(FragmentActivity.class));
  public static final int SEARCH_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_SEARCH_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(SearchManager.class));
  /**
   * Built from the android.app.Service base class; ACTIVITY below likewise uses
   * android.app.Activity rather than a manager.
   */
  public static final int SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(Service.class));
  public static final int ACTIVITY
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_ACTIVITY : SystemServiceIds.idFor(com.google.b.f.a(Activity.class));
  public static final int DEVICE_POLICY_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_DEVICE_POLICY_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(DevicePolicyManager.class));
  /**
   * lookupPackageManager casts the value bound here, while getPackageManager computes and caches
   * its own copy.
   */
  public static final int PACKAGE_MANAGER
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_PACKAGE_MANAGER : SystemServiceIds.idFor(com.google.b.f.a(PackageManager.class));
  public static final int LAYOUT_INFLATER_SERVICE
      = BindingConfig.useStaticIds ? SystemServiceIds.ID_LAYOUT_INFLATER_SERVICE : SystemServiceIds.idFor(com.google.b.f.a(LayoutInflater.class));

}
