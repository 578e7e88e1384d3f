/*
 * Tests WifiStateChangedReceiver by calling onReceive directly with network-state and RSSI
 * broadcasts built on shadow Wi-Fi and connectivity objects. The wifi helper also sets the
 * WifiManager connection info, so the receiver sees the same SSID whether it reads the broadcast
 * or the system service. Effects are read back from the shadow application's started and stopped
 * services, the scheduled alarms, the notifications, and bus events collected into one shared
 * list.
 */
package com.sybera.customer.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.facebook.content.event.ContentEvent;
import com.facebook.f.bc;
import com.facebook.gk.GatekeeperModule;
import com.sybera.common.PrefsStore;
import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.BalanceWidgetProvider;
import com.sybera.customer.R;
import com.sybera.customer.model.EnabledModel;
import com.sybera.customer.model.VisibilityModel;
import com.sybera.customer.service.BalanceStateService;
import com.sybera.customer.service.BalanceStickyNotifService;
import com.sybera.customer.service.CustomCaptivePortalService;
import com.sybera.network_monitoring.MonitoringTestService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
public class WifiStateChangedReceiverTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Events from every subscriber a test registers go into this one list, so indices follow posting
   * order across event types.
   */
  private final List<ContentEvent> events = new ArrayList<>();
  private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

  private void listen(final Class type) {
    SessionlessEventBus.getCached(bc.get(app)).register(new BusSubscriber() {
      @Override public Class getEventClass() { return type; }
      @Override public void onEvent(ContentEvent event) { events.add(event); }
    });
  }

  /** The broadcast Android sends when Wi-Fi connects to ssid, or disconnects (ssid null). */
  private Intent wifi(String ssid) {
    WifiInfo info = ShadowWifiInfo.newInstance();
    // When disconnected, the SSID is set to <unknown ssid>, the value Android reports then.
    // Connected SSIDs are passed in with their quotes.
    shadowOf(info).setSSID(ssid == null ? "<unknown ssid>" : ssid);
    shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    NetworkInfo.State state = ssid == null ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED;
    NetworkInfo network = ShadowNetworkInfo.newInstance(ssid == null ? NetworkInfo.DetailedState.DISCONNECTED
        : NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state);
    return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra("networkInfo", network).putExtra("wifiInfo", info);
  }

  private long widgetAlarmInterval() {
    // Reads the repeat interval of the next scheduled alarm. Here it is expected to be 300,000 ms
    // (5 min) while on the hotspot and 3,600,000 ms (1 h) after disconnecting.
    return shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getIntervalMs();
  }

  @Test
  public void hotspotConnectionStartsTheSessionAndDisconnectionEndsIt() {
    // A balance widget is created so a widget alarm is in play. Started services are then cleared,
    // so the checks below see only what the receiver starts.
    shadowOf(AppWidgetManager.getInstance(app)).createWidget(BalanceWidgetProvider.class, R.layout.balance_widget_default);
    shadowOf(app).clearStartedServices();
    listen(EnabledModel.class);

    new WifiStateChangedReceiver().onReceive(app, wifi("\"XWF Market Square\""));

    // Services are expected to start in this order: balance state, sticky notification, captive
    // portal. Disconnecting stops them in the same order.
    assertEquals(BalanceStateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertEquals(BalanceStickyNotifService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertEquals(CustomCaptivePortalService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    // EnabledModel events are the only type collected in this test, so index 0 is the connection
    // and index 1 the disconnection.
    assertTrue(((EnabledModel) events.get(0)).getEnabled());
    assertEquals(300_000, widgetAlarmInterval());

    new WifiStateChangedReceiver().onReceive(app, wifi(null));

    assertEquals(BalanceStateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    assertEquals(BalanceStickyNotifService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    assertEquals(CustomCaptivePortalService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    assertFalse(((EnabledModel) events.get(1)).getEnabled());
    assertEquals(3_600_000, widgetAlarmInterval());
  }

  private boolean monitoringScheduled() {
    return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().stream().anyMatch(alarm ->
        MonitoringTestService.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()));
  }

  @Test
  public void theMonitoringRunIsAdmittedOnceADay() {
    // The gate name xwf_customer_app_network_monitoring_enabled and true go through this chain
    // before the first connection.
    GatekeeperModule.getWriter(bc.get(app)).b().b("xwf_customer_app_network_monitoring_enabled", true).a(true);
    new WifiStateChangedReceiver().onReceive(app, wifi("\"XWF Market Square\""));
    assertTrue(monitoringScheduled());

    new WifiStateChangedReceiver().onReceive(app, wifi(null));
    MonitoringTestService.stop(app);
    // The last run is set to 90 s ago, well inside a day, so reconnecting must not schedule
    // another monitoring run.
    PrefsStore.putLong(app, "last_monitoring_run_ts", System.currentTimeMillis() - 90_000);
    new WifiStateChangedReceiver().onReceive(app, wifi("\"XWF Market Square\""));
    assertFalse(monitoringScheduled());
  }

  @Test
  public void otherNetworksStartNothing() {
    // A network with a different SSID must start no service at all.
    new WifiStateChangedReceiver().onReceive(app, wifi("\"HomeNet\""));

    assertNull(shadowOf(app).getNextStartedService());
  }

  @Test
  public void weakSignalIsNotifiedAndClearedOnRecovery() {
    PrefsStore.putString(app, "customer_id", "c1");
    PrefsStore.putBoolean(app, "enable_weak_signal_notifs", true);
    new WifiStateChangedReceiver().onReceive(app, wifi("\"XWF Market Square\""));
    // Listening starts only after the connection, so events.get(0) is the VisibilityModel from the
    // weak RSSI change.
    listen(VisibilityModel.class);

    // The shadow signal level is set to 0% together with RSSI -95 for the weak case, and later to
    // 100% with RSSI -50 for recovery.
    ShadowWifiManager.setSignalLevelInPercent(0f);
    new WifiStateChangedReceiver().onReceive(app, new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra("newRssi", -95));

    assertTrue(((VisibilityModel) events.get(0)).isSignalWeak());
    assertEquals(app.getString(R.string.weak_signal_notif_title),
        shadowOf(shadowOf(notifications).getNotification("weak signal", 4)).getContentTitle());

    ShadowWifiManager.setSignalLevelInPercent(1f);
    new WifiStateChangedReceiver().onReceive(app, new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra("newRssi", -50));

    assertFalse(((VisibilityModel) events.get(1)).isSignalWeak());
    assertNull(shadowOf(notifications).getNotification("weak signal", 4));
    new WifiStateChangedReceiver().onReceive(app, wifi(null));
  }
}
