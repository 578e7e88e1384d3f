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

import com.facebook.binding.AnrSupport;
import com.facebook.binding.TickSource;
import com.facebook.storage.cache.internal.InternalCache;

/**
 * Keys for system services.
 */
public final class SystemServiceKeys {

  // Each key uses the precomputed id when available, otherwise computes it from the binding key.
  public static final int WIFI_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_WIFI_SERVICE : AnrSupport.idFor(com.google.b.f.a(WifiManager.class));
  /**
   * Each initializer picks its branch when this class is initialized, so the flag is read once and
   * later changes to it leave these values unchanged. A new key needs a matching AnrSupport ID_
   * constant for the precomputed branch as well as the computed one.
   */
  public static final int ACTIVITY_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_ACTIVITY_SERVICE : AnrSupport.idFor(com.google.b.f.a(ActivityManager.class));
  /**
   * One of three keys built from a type together with an annotation type; PACKAGE_NAME_KEY and
   * INTEGER_CLASS_KEY are the others, and every remaining key passes only a class.
   */
  public static final int OBJECT_CLASS_KEY
      = TickSource.usePrecomputedIds ? AnrSupport.ID_OBJECT_CLASS_KEY : AnrSupport.idFor(com.google.b.f.a(Object.class, ServiceScope.class));
  public static final int SENSOR_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_SENSOR_SERVICE : AnrSupport.idFor(com.google.b.f.a(SensorManager.class));
  public static final int CLIPBOARD_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_CLIPBOARD_SERVICE : AnrSupport.idFor(com.google.b.f.a(ClipboardManager.class));
  public static final int CONTENT_RESOLVER
      = TickSource.usePrecomputedIds ? AnrSupport.ID_CONTENT_RESOLVER : AnrSupport.idFor(com.google.b.f.a(ContentResolver.class));
  public static final int VIBRATOR_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_VIBRATOR_SERVICE : AnrSupport.idFor(com.google.b.f.a(Vibrator.class));
  public static final int ACCESSIBILITY_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_ACCESSIBILITY_SERVICE : AnrSupport.idFor(com.google.b.f.a(AccessibilityManager.class));
  public static final int RENDER_SCRIPT
      = TickSource.usePrecomputedIds ? AnrSupport.ID_RENDER_SCRIPT : AnrSupport.idFor(com.google.b.f.a(RenderScript.class));
  public static final int RESOURCES
      = TickSource.usePrecomputedIds ? AnrSupport.ID_RESOURCES : AnrSupport.idFor(com.google.b.f.a(Resources.class));
  public static final int NOTIFICATION_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_NOTIFICATION_SERVICE : AnrSupport.idFor(com.google.b.f.a(NotificationManager.class));
  public static final int DOWNLOAD_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_DOWNLOAD_SERVICE : AnrSupport.idFor(com.google.b.f.a(DownloadManager.class));
  public static final int KEYGUARD_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_KEYGUARD_SERVICE : AnrSupport.idFor(com.google.b.f.a(KeyguardManager.class));
  public static final int NETWORK_INFO
      = TickSource.usePrecomputedIds ? AnrSupport.ID_NETWORK_INFO : AnrSupport.idFor(com.google.b.f.a(NetworkInfo.class));
  /**
   * Read by SystemServiceProvider.lookupSystemServiceCache, which casts the result to
   * ApplicationComponents, the type getSystemServiceCache creates through
   * ApplicationComponents.getInstance.
   */
  public static final int APP_COMPONENTS
      = TickSource.usePrecomputedIds ? AnrSupport.ID_APP_COMPONENTS : AnrSupport.idFor(com.google.b.f.a(ApplicationComponents.class));
  /**
   * Read by lookupApplicationInfo in SystemServiceProvider, which casts the value to
   * ApplicationInfo.
   */
  public static final int APPLICATION_INFO
      = TickSource.usePrecomputedIds ? AnrSupport.ID_APPLICATION_INFO : AnrSupport.idFor(com.google.b.f.a(ApplicationInfo.class));
  /**
   * Pairs String with ApplicationContextScope, the annotation on
   * SystemServiceProvider.getPackageName(Context); lookupPackageName reads this key and casts the
   * result to String.
   */
  public static final int PACKAGE_NAME_KEY
      = TickSource.usePrecomputedIds ? AnrSupport.ID_PACKAGE_NAME_KEY : AnrSupport.idFor(com.google.b.f.a(String.class, ApplicationContextScope.class));
  public static final int PACKAGE_INFO
      = TickSource.usePrecomputedIds ? AnrSupport.ID_PACKAGE_INFO : AnrSupport.idFor(com.google.b.f.a(PackageInfo.class));
  public static final int ACCOUNT_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_ACCOUNT_SERVICE : AnrSupport.idFor(com.google.b.f.a(AccountManager.class));
  public static final int MEDIA_PLAYER
      = TickSource.usePrecomputedIds ? AnrSupport.ID_MEDIA_PLAYER : AnrSupport.idFor(com.google.b.f.a(MediaPlayer.class));
  public static final int LOCATION_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_LOCATION_SERVICE : AnrSupport.idFor(com.google.b.f.a(LocationManager.class));
  public static final int HANDLER
      = TickSource.usePrecomputedIds ? AnrSupport.ID_HANDLER : AnrSupport.idFor(com.google.b.f.a(Handler.class));
  /**
   * Uses LocalBroadcastManager, the same type ApplicationComponents keeps in its broadcastManager field.
   */
  public static final int LOCAL_BROADCAST_MANAGER
      = TickSource.usePrecomputedIds ? AnrSupport.ID_LOCAL_BROADCAST_MANAGER : AnrSupport.idFor(com.google.b.f.a(LocalBroadcastManager.class));
  public static final int POWER_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_POWER_SERVICE : AnrSupport.idFor(com.google.b.f.a(PowerManager.class));
  public static final int INPUT_METHOD_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_INPUT_METHOD_SERVICE : AnrSupport.idFor(com.google.b.f.a(InputMethodManager.class));
  /**
   * Read by lookupAlarmManager; ACTIVITY_SERVICE and PACKAGE_MANAGER are likewise read by
   * lookupActivityManager and lookupPackageManager.
   */
  public static final int ALARM_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_ALARM_SERVICE : AnrSupport.idFor(com.google.b.f.a(AlarmManager.class));
  public static final int RUNTIME
      = TickSource.usePrecomputedIds ? AnrSupport.ID_RUNTIME : AnrSupport.idFor(com.google.b.f.a(Runtime.class));
  public static final int TELEPHONY_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_TELEPHONY_SERVICE : AnrSupport.idFor(com.google.b.f.a(TelephonyManager.class));
  public static final int AUDIO_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_AUDIO_SERVICE : AnrSupport.idFor(com.google.b.f.a(AudioManager.class));
  public static final int INTERNAL_CACHE_KEY
      = TickSource.usePrecomputedIds ? AnrSupport.ID_INTERNAL_CACHE_KEY : AnrSupport.idFor(com.google.b.f.a(InternalCache.class));
  /**
   * The only key here that uses SystemServiceBinding, paired with Integer.
   */
  public static final int INTEGER_CLASS_KEY
      = TickSource.usePrecomputedIds ? AnrSupport.ID_INTEGER_CLASS_KEY : AnrSupport.idFor(com.google.b.f.a(Integer.class, SystemServiceBinding.class));
  public static final int CONNECTIVITY_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_CONNECTIVITY_SERVICE : AnrSupport.idFor(com.google.b.f.a(ConnectivityManager.class));
  public static final int WINDOW_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_WINDOW_SERVICE : AnrSupport.idFor(com.google.b.f.a(WindowManager.class));
  public static final int GEOCODER
      = TickSource.usePrecomputedIds ? AnrSupport.ID_GEOCODER : AnrSupport.idFor(com.google.b.f.a(Geocoder.class));
  public static final int MEDIA_RECORDER
      = TickSource.usePrecomputedIds ? AnrSupport.ID_MEDIA_RECORDER : AnrSupport.idFor(com.google.b.f.a(MediaRecorder.class));
  public static final int FRAGMENT_MANAGER
      = TickSource.usePrecomputedIds ? AnrSupport.ID_FRAGMENT_MANAGER : AnrSupport.idFor(com.google.b.f.a(FragmentActivity.class));
  public static final int SEARCH_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_SEARCH_SERVICE : AnrSupport.idFor(com.google.b.f.a(SearchManager.class));
  public static final int SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_SERVICE : AnrSupport.idFor(com.google.b.f.a(Service.class));
  public static final int ACTIVITY
      = TickSource.usePrecomputedIds ? AnrSupport.ID_ACTIVITY : AnrSupport.idFor(com.google.b.f.a(Activity.class));
  public static final int DEVICE_POLICY_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_DEVICE_POLICY_SERVICE : AnrSupport.idFor(com.google.b.f.a(DevicePolicyManager.class));
  public static final int PACKAGE_MANAGER
      = TickSource.usePrecomputedIds ? AnrSupport.ID_PACKAGE_MANAGER : AnrSupport.idFor(com.google.b.f.a(PackageManager.class));
  public static final int LAYOUT_INFLATER_SERVICE
      = TickSource.usePrecomputedIds ? AnrSupport.ID_LAYOUT_INFLATER_SERVICE : AnrSupport.idFor(com.google.b.f.a(LayoutInflater.class));

}
