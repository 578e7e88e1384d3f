/*
 * Turns app features on and off as Wi-Fi broadcasts show the device joining or leaving a matching
 * network. onReceive injects dependencies, posts Wi-Fi enabled or disabled state on the event bus,
 * then decides whether a matching network is connected. Signal-strength broadcasts reach
 * onRssiChanged only while connected. Other broadcasts switch between startServices and
 * stopServices. The static flags are shared by all instances in the process, so each connect or
 * disconnect transition does its work once, and the weak-signal notification changes only when the
 * signal crosses between weak and strong.
 */
package com.sybera.customer.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.sybera.common.AttemptThrottle;
import com.sybera.common.NetworkBinder;
import com.sybera.common.PrefsStore;
import com.sybera.common.WifiUtil;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.BalanceWidgetProvider;
import com.sybera.customer.model.EnabledModel;
import com.sybera.customer.model.FlagModel;
import com.sybera.customer.model.VisibilityModel;
import com.sybera.customer.experiment.BooleanExperiment;
import com.sybera.customer.experiment.BooleanExperimentFactory;
import com.sybera.customer.experiment.GatekeeperExperiment;
import com.sybera.customer.experiment.GatekeeperExperimentFactory;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;
import com.sybera.customer.notification.NotificationHelper;
import com.sybera.customer.notification.UrlNotification;
import com.sybera.customer.service.BalanceStateService;
import com.sybera.customer.service.BalanceStickyNotifService;
import com.sybera.customer.service.CustomCaptivePortalService;
import com.sybera.customer.service.UpdateBalanceWidgetService;
import com.sybera.network_monitoring.MonitoringTestService;
import com.facebook.R;
import com.facebook.common.time.SystemWallClock;
import com.facebook.content.PendingIntents;
import com.facebook.debug.log.DebugLog;
import com.facebook.gk.GatekeeperModule;
import com.facebook.gk.store.GatekeeperStore;
import com.facebook.inject.InjectorScope;
import com.facebook.inject.Injectors;

@SuppressLint({"BadSuperClassBroadcastReceiver.SecureBroadcastReceiver"})
public class WifiStateChangedReceiver extends BroadcastReceiver {
  private static final Class logTag = WifiStateChangedReceiver.class;
  // Last weak-or-strong verdict; stopServices resets it to false, so after reconnecting a first
  // weak reading counts as a change.
  private static volatile boolean lastSignalWeak = false;
  // Starts true so the first connected broadcast starts services; it is cleared after starting and
  // set again by any disconnected broadcast.
  private static volatile boolean firstConnection = true;
  // The stop-side mirror of firstConnection: cleared after stopping, set again by any connected
  // non-RSSI broadcast.
  private static volatile boolean firstDisconnection = true;
  private AnalyticsLogger eventLogger;
  private NotificationHelper notificationHelper;
  private SessionlessEventBus eventBus;
  private GatekeeperStore gatekeeper;
  private GatekeeperExperimentFactory experiments;
  private BooleanExperimentFactory quickExperiments;
  
  @SuppressLint({"AlarmManagerUse", "SetInexactRepeatingArgs", "BadMethodUse-android.app.AlarmManager.setInexactRepeating"})
  private static void scheduleBalanceWidgetUpdate(Context context, long intervalMs) {
    if (hasNoBalanceWidgets(context)) {
      DebugLog.debug(logTag, "Canceling balance widget update alarm");
      PendingIntent pi = balanceWidgetUpdateIntent(context);
      ((AlarmManager) context.getSystemService("alarm")).cancel(pi);
      pi.cancel();
      return;
    }
    DebugLog.verbose(logTag, "Updating balance widget update alarm");
    ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), intervalMs, balanceWidgetUpdateIntent(context));
  }
  
  private void handleSignalIntent(Context context, Intent intent) {
    if (intent.getAction().equals("android.net.wifi.RSSI_CHANGED")) {
      onRssiChanged(context, intent);
    }
  }
  
  // A config flag chooses direct injection from the component scope or the class-keyed
  // Injectors.inject call.
  private static final void injectFromContext(Context context, WifiStateChangedReceiver receiver) {
    if (com.facebook.config.InjectionConfig.useDirectInjection) {
      injectFromComponent(Injectors.get(context), receiver);
    } else {
      Injectors.inject(WifiStateChangedReceiver.class, receiver, context);
    }
  }
  
  public static final void injectFromComponent(InjectorScope componentScope, WifiStateChangedReceiver target) {
    target.eventLogger = AnalyticsLogger.fromInjector(componentScope);
    target.notificationHelper = NotificationHelper.resolve(componentScope);
    target.eventBus = SessionlessEventBus.getCached(componentScope);
    target.gatekeeper = GatekeeperModule.getGatekeeperStore(componentScope);
    target.experiments = GatekeeperExperiment.getFactory(componentScope);
    target.quickExperiments = BooleanExperiment.getFactory(componentScope);
  }
  
  private boolean isWeakSignalNewTitleEnabled() {
    // The gatekeeper-backed experiment decides which of two weak-signal titles onRssiChanged uses.
    return this.experiments.create("xwf_customer_app_weak_signal_use_new_title", ReceiverGatekeepers.WEAK_SIGNAL_TITLE_GATEKEEPER).evaluateAndLog();
  }
  
  // Requires both the "wifiInfo" and "networkInfo" extras; broadcasts without them give false. A
  // state of CONNECTED or a detailed state of CONNECTING counts, and the SSID must then pass
  // WifiUtil.isSybeRaName.
  private static boolean isXwfWifiConnected(Intent intent) {
    WifiInfo wifiInfo = (WifiInfo) intent.getParcelableExtra("wifiInfo");
    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
    if (wifiInfo == null || networkInfo == null) {
      return false;
    }
    // A broadcast is rejected only when it is neither connected nor in the connecting detailed
    // state.
    if (networkInfo.getState() != NetworkInfo.State.CONNECTED && networkInfo.getDetailedState() != NetworkInfo.DetailedState.CONNECTING) {
      return false;
    }
    DebugLog.debug(logTag, "Wi-Fi event received for SSID: %s, state: %s, detailed: %s", wifiInfo.getSSID(), networkInfo.getState(), networkInfo.getDetailedState());
    return WifiUtil.isSybeRaName(wifiInfo.getSSID());
  }
  
  // Called once per connection because onReceive guards it with firstConnection.
  private void startServices(Context context) {
    DebugLog.debug(logTag, "Got first connection to XWF WiFi, starting services...");
    if (isServicesGatekeeperOn()) {
      // The process is bound to the network only while the services gatekeeper is on.
      NetworkBinder.bindProcessToNetwork(context);
    }
    BalanceStateService.start(context);
    BalanceStickyNotifService.start(context);
    CustomCaptivePortalService.start(context);
    this.eventBus.post(new EnabledModel(true));
    // 300000 ms is a five-minute widget refresh while connected, compared with hourly while
    // disconnected.
    scheduleBalanceWidgetUpdate(context, 300000);
    // Clears any notification with tag "nearby_hotspot" and id 3.
    this.notificationHelper.cancel("nearby_hotspot", 3);
    if (shouldRunMonitoringTest(context)) {
      MonitoringTestService.start(context);
    }
  }
  
  private void onRssiChanged(Context context, Intent intent) {
    // Reads the new level from the "newRssi" extra.
    int rssi = intent.getExtras().getInt("newRssi");
    DebugLog.verbose(logTag, "Signal level has changed to %d.", Integer.valueOf(rssi));
    boolean isSignalWeak = WifiUtil.isWeakSignal(rssi);
    // Only changes act: readings of weak then weak again skip the second one; weak then strong
    // goes on to the hide step.
    if (isSignalWeak == lastSignalWeak) {
      DebugLog.debug(logTag, "Signal level is same as before, ignoring.");
      return;
    }
    lastSignalWeak = isSignalWeak;
    this.eventBus.post(new VisibilityModel(isSignalWeak));
    // The preference is only recorded in the event metadata; whether the notification shows
    // depends on the experiment below.
    boolean notifsEnabled = PrefsStore.getBoolean(context, "enable_weak_signal_notifs");
    this.eventLogger.createEventWithMetadata(context, AnalyticsEvent.WEAK_SIGNAL_CHANGE_TRIGGERED.toString(), new WeakSignalParams(this, notifsEnabled, rssi, isSignalWeak)).log();
    if (isSignalWeak) {
      if (this.quickExperiments.create("enable_weak_signal_notifs").evaluateAndLog()) {
        String title = context.getString(isWeakSignalNewTitleEnabled() ? R.string.weak_signal_notif_new_title : R.string.weak_signal_notif_title);
        DebugLog.debug(logTag, "Showing weak signal notification with title - %s", title);
        // Tag "weak signal" with id 4 is the same pair later cancelled when the signal recovers or
        // services stop.
        this.notificationHelper.show(new UrlNotification(4, "weak signal", title, context.getString(R.string.weak_signal_notif_content), null, com.google.common.base.Optional.absent(), com.google.common.base.Optional.absent(), com.google.common.base.Optional.absent()), false, false);
        this.eventLogger.createEventWithMetadata(context, AnalyticsEvent.WEAK_SIGNAL_NOTIF_SHOWN.toString(), new RssiParams(this, rssi)).log();
        return;
      }
      DebugLog.debug(logTag, "Weak signal notification disabled, aborting.");
      return;
    }
    DebugLog.verbose(logTag, "Hiding weak signal notification if exists.");
    // A change to strong removes any weak-signal notification still shown.
    this.notificationHelper.cancel("weak signal", 4);
  }
  
  private boolean isServicesGatekeeperOn() {
    return this.gatekeeper.get(ReceiverGatekeepers.SERVICES_GATEKEEPER, true);
  }
  
  // Undoes startServices; onReceive guards it with firstDisconnection, so it runs once per
  // disconnection.
  private void stopServices(Context context) {
    if (isServicesGatekeeperOn()) {
      NetworkBinder.unbindProcessFromNetwork();
    }
    BalanceStateService.cancel(context);
    BalanceStickyNotifService.cancel(context);
    CustomCaptivePortalService.stop(context);
    this.eventBus.post(new EnabledModel(false));
    // 3600000 ms is an hourly widget refresh while disconnected.
    scheduleBalanceWidgetUpdate(context, 3600000);
    this.notificationHelper.cancel("weak signal", 4);
    // Resetting here means a weak reading after the next connection is treated as a change and can
    // notify again.
    lastSignalWeak = false;
    MonitoringTestService.stop(context);
  }
  
  private void onDisconnected(Context context) {
  }
  
  // True when no balance widget is placed, so the update alarm is not needed.
  private static boolean hasNoBalanceWidgets(Context context) {
    int[] ids = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), BalanceWidgetProvider.class));
    return ids == null || ids.length == 0;
  }
  
  private static PendingIntent balanceWidgetUpdateIntent(Context context) {
    return PendingIntents.getService(context, 0, new Intent(context, UpdateBalanceWidgetService.class), PendingIntent.FLAG_UPDATE_CURRENT);
  }
  
  private boolean shouldRunMonitoringTest(Context context) {
    // The throttle is keyed by "last_monitoring_run_ts", uses a one-day window and reads
    // wall-clock milliseconds.
    AttemptThrottle throttleManager = new AttemptThrottle(context, "last_monitoring_run_ts", DateUtils.DAY_IN_MILLIS, SystemWallClock.getInstance()::currentTimeMillis);
    // Because && short-circuits, tryAttempt is only called when the monitoring gatekeeper is on
    // (its default here is false).
    return this.gatekeeper.get(ReceiverGatekeepers.MONITORING_GATEKEEPER, false) && throttleManager.tryAttempt();
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    int wifiState;
    boolean isConnected;
    // Injection repeats on every broadcast, so all dependency fields are set before the steps
    // below.
    injectFromContext(context, this);
    DebugLog.verbose(logTag, "Got intent: %s %s %s", intent.getAction(), intent, intent.getExtras());
    // Only the enabled and disabled states post a FlagModel; other values such as enabling or
    // disabling post nothing.
    if (intent.hasExtra("wifi_state")) {
      wifiState = intent.getIntExtra("wifi_state", 0);
      DebugLog.logMessage("wifi state: %s", Integer.toString(wifiState));
      if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
        this.eventBus.post(new FlagModel(true));
      } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
        this.eventBus.post(new FlagModel(false));
      }
    }
    // Either the broadcast's own extras show a matching network, or WifiUtil.isSsidExpress reports
    // one from the context, so broadcasts without network extras can still count as connected.
    if (isXwfWifiConnected(intent) || WifiUtil.isSsidExpress(context)) {
      isConnected = true;
    } else {
      isConnected = false;
    }
    // Signal-strength broadcasts never touch the start and stop flags; while disconnected they are
    // ignored.
    if (intent.getAction().equals("android.net.wifi.RSSI_CHANGED")) {
      if (isConnected) {
        onRssiChanged(context, intent);
      }
    } else if (isConnected) {
      handleSignalIntent(context, intent);
      // With broadcasts connected, connected, disconnected, services start on the first, the
      // second does nothing, and the third stops them and sets firstConnection again.
      if (firstConnection) {
        startServices(context);
        firstConnection = false;
      }
      firstDisconnection = true;
    } else {
      onDisconnected(context);
      if (firstDisconnection) {
        stopServices(context);
        firstDisconnection = false;
      }
      firstConnection = true;
    }
  }
}
