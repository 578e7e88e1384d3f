/*
 * Supplies Android system services and app-wide values in three ways. The package name,
 * PackageManager and ApplicationComponents are computed once from the application injector's
 * context and held in volatile static fields, filled under a lock and a ScopeGuard.
 * ApplicationInfo and the Activity, Alarm, Connectivity, Wifi, Telephony and Power managers are
 * looked up on every call from the given injector's context. The lookup methods instead ask
 * InstanceLookup for the value bound to a SystemServiceKeys id.
 */
package com.facebook.common.systemservices;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.facebook.binding.InstanceLookup;
import com.facebook.inject.AbstractInjectionModule;
import com.facebook.inject.AndroidContexts;
import com.facebook.inject.Injector;
import com.facebook.inject.ScopeGuard;
import com.facebook.inject.InjectorModule;

@InjectorModule
public class SystemServiceProvider extends AbstractInjectionModule {

  /**
   * Each stays null until its first successful fill; volatile, so a thread that reads a non-null
   * value outside the lock sees the fully set reference.
   */
  private static volatile String cachedPackageName;
  private static volatile PackageManager cachedPackageManager;
  private static volatile ApplicationComponents cachedApplicationComponents;

  /**
   * Carries ApplicationContextScope, the annotation PACKAGE_NAME_KEY pairs with String.
   */
  @ApplicationContextScope
  @javax.inject.Singleton
  static String getPackageName(Context context) {
    return context.getPackageName();
  }

  public static final String getPackageName(Injector injector) {
    // Once the field is set this returns without locking. Inside the lock the value is computed
    // only when ScopeGuard.enter returns non-null; otherwise the field, possibly still null, is
    // returned.
    if (cachedPackageName == null) {
      synchronized (String.class) {
        ScopeGuard guard = ScopeGuard.enter(cachedPackageName, injector);
        if (guard != null) {
          try {
            // Reads from the application injector's context rather than from the caller's
            // injector.
            cachedPackageName = getPackageName(AndroidContexts.getContext(injector.getApplicationInjector()));
          } finally {
            // exit runs in finally, so the guard is released even if the computation throws; the
            // field then stays null and a later call tries again.
            guard.exit();
          }
        }
      }
    }

    return cachedPackageName;
  }

  @javax.inject.Singleton
  static PackageManager getApplicationPackageManager(Context context) {
    // Goes through getApplicationContext, so the manager comes from the application context even
    // when an Activity is passed.
    return context.getApplicationContext().getPackageManager();
  }

  private static final Object packageManagerLock = new Object();

  public static final PackageManager getPackageManager(Injector injector) {
    // Same fill pattern as getPackageName, guarded by packageManagerLock.
    if (cachedPackageManager == null) {
      synchronized (packageManagerLock) {
        ScopeGuard guard = ScopeGuard.enter(cachedPackageManager, injector);
        if (guard != null) {
          try {
            cachedPackageManager = getApplicationPackageManager(AndroidContexts.getContext(injector.getApplicationInjector()));
          } finally {
            guard.exit();
          }
        }
      }
    }

    return cachedPackageManager;
  }

  static ApplicationInfo getApplicationInfoFrom(Context context) {
    return context.getApplicationInfo();
  }

  public static final ApplicationInfo getApplicationInfo(Injector injector) {
    // Uses the caller's injector context and caches nothing, so each call reads getApplicationInfo
    // afresh.
    return getApplicationInfoFrom(AndroidContexts.getContext(injector));
  }

  @javax.inject.Singleton
  static ApplicationComponents getSystemServiceCacheFrom(Context context) {
    // ApplicationComponents.getInstance takes its own lock; the cached field here spares later
    // calls that lock.
    return ApplicationComponents.getInstance(context);
  }

  public static final ApplicationComponents getSystemServiceCache(Injector injector) {
    if (cachedApplicationComponents == null) {
      // Locks the ApplicationComponents class object, a separate monitor from the instanceLock
      // inside getInstance.
      synchronized (ApplicationComponents.class) {
        ScopeGuard guard = ScopeGuard.enter(cachedApplicationComponents, injector);
        if (guard != null) {
          try {
            cachedApplicationComponents = getSystemServiceCacheFrom(AndroidContexts.getContext(injector.getApplicationInjector()));
          } finally {
            guard.exit();
          }
        }
      }
    }

    return cachedApplicationComponents;
  }

  static ActivityManager getActivityManager(Context context) {
    return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
  }

  public static final ActivityManager getActivityManagerFrom(Injector injector) {
    return getActivityManager(AndroidContexts.getContext(injector));
  }

  static AlarmManager getAlarmManager(Context context) {
    return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  }

  public static final AlarmManager getAlarmManagerFrom(Injector injector) {
    return getAlarmManager(AndroidContexts.getContext(injector));
  }

  private static final Object packageNameLock = new Object();

  public static final String lookupPackageName(Injector injector) {
    // The cast holds only if the binding under PACKAGE_NAME_KEY is a String; any other type throws
    // ClassCastException here.
    return (String) InstanceLookup.get(SystemServiceKeys.PACKAGE_NAME_KEY, injector);
  }

  public static final PackageManager lookupPackageManager(Injector injector) {
    return (PackageManager) InstanceLookup.get(SystemServiceKeys.PACKAGE_MANAGER, injector);
  }

  public static final ApplicationInfo lookupApplicationInfo(Injector injector) {
    return (ApplicationInfo) InstanceLookup.get(SystemServiceKeys.APPLICATION_INFO, injector);
  }

  public static final ActivityManager lookupActivityManager(Injector injector) {
    return (ActivityManager) InstanceLookup.get(SystemServiceKeys.ACTIVITY_SERVICE, injector);
  }

  public static final ApplicationComponents lookupSystemServiceCache(Injector injector) {
    return (ApplicationComponents) InstanceLookup.get(SystemServiceKeys.APP_COMPONENTS, injector);
  }

  public static final AlarmManager lookupAlarmManager(Injector injector) {
    return (AlarmManager) InstanceLookup.get(SystemServiceKeys.ALARM_SERVICE, injector);
  }

  static ConnectivityManager getConnectivityManagerFrom(Context context) {
    // Any Exception from getSystemService becomes null, so callers of getConnectivityManager
    // receive null rather than an exception.
    try {
      return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    } catch (Exception e) {
      return null;
    }
  }

  public static final ConnectivityManager getConnectivityManager(Injector injector) {
    return getConnectivityManagerFrom(AndroidContexts.getContext(injector));
  }

  static WifiManager getWifiManager(Context context) {
    // Takes the Wi-Fi service from the application context, unlike the Activity, Alarm,
    // Connectivity, Telephony and Power managers, which use the context as given.
    return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
  }

  public static final WifiManager getWifiManagerFrom(Injector injector) {
    return getWifiManager(AndroidContexts.getContext(injector));
  }

  private static final Object telephonyLock = new Object();

  static TelephonyManager getTelephonyManager(Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  public static final TelephonyManager getTelephonyManagerFrom(Injector injector) {
    return getTelephonyManager(AndroidContexts.getContext(injector));
  }

  private static final Object wifiLock = new Object();

  static PowerManager getPowerManager(Context context) {
    return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
  }

  public static final PowerManager getPowerManagerFrom(Injector injector) {
    return getPowerManager(AndroidContexts.getContext(injector));
  }

  private static final Object connectivityLock = new Object();
  private static final Object alarmLock = new Object();

}
