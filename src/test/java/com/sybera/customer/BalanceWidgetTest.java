/*
 * Checks the balance widget. UpdateBalanceWidgetService fills the widget's views from the
 * PartnerServer session, and BalanceWidgetProvider schedules or cancels a repeating refresh alarm.
 * The first test runs the service twice: once with no session cookie, and once with a session
 * whose balance and pack label are set on the server. The other tests call onEnabled and
 * onDisabled and read the next alarm from the AlarmManager shadow.
 */
package com.sybera.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybera.common.PrefsStore;
import com.sybera.customer.service.PartnerSession;
import com.sybera.customer.service.UpdateBalanceWidgetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import standin.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceWidgetTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Returns the text of the TextView with this id inside a widget view rendered by the shadow.
   */
  private static String text(View widget, int id) {
    return ((TextView) widget.findViewById(id)).getText().toString();
  }

  @Test
  public void widgetAsksToLogInThenShowsTheBalance() throws Exception {
    PartnerServer server = PartnerSession.start(app, false);
    AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    int id = shadowOf(widgets).createWidget(BalanceWidgetProvider.class, R.layout.balance_widget_default);

    // With no session cookie stored yet, the service renders the log-in message.
    Robolectric.buildIntentService(UpdateBalanceWidgetService.class, new Intent()).create().handleIntent();
    assertEquals(app.getString(R.string.balance_widget_log_in), text(shadowOf(widgets).getViewFor(id), R.id.message));

    PrefsStore.putString(app, PrefsStore.KEY_SESSION_COOKIE, server.openSession(PartnerSession.PHONE));
    // 256 MiB is 268,435,456 bytes; the bar's progress must be that byte count itself and its max
    // 1,073,741,824, one GiB, so the test also fixes the bar's scale.
    server.bytesLeft.put(PartnerSession.PHONE, 256L * 1024 * 1024);
    server.packLabels.put(PartnerSession.PHONE, "Weekly pack");
    Robolectric.buildIntentService(UpdateBalanceWidgetService.class, new Intent()).create().handleIntent();

    View widget = shadowOf(widgets).getViewFor(id);
    // The data_left field shows a fixed label rather than the amount.
    assertEquals("Data balance", text(widget, R.id.data_left));
    ProgressBar bar = widget.findViewById(R.id.progress_bar);
    assertEquals(256 * 1024 * 1024, bar.getProgress());
    assertEquals(1024 * 1024 * 1024, bar.getMax());
    assertEquals("Weekly pack", text(widget, R.id.pack_label));
    // The test sets no expiration for this number, and the expiration view is expected hidden.
    assertEquals(View.GONE, widget.findViewById(R.id.pack_expiration).getVisibility());
    server.stop();
  }

  @Test
  public void refreshIsHourlyOffAHotspotAndEvery5MinutesOnOne() {
    AlarmManager alarms = app.getSystemService(AlarmManager.class);
    new BalanceWidgetProvider().onEnabled(app);
    // 3,600,000 ms is one hour, the interval when the connected network is not a hotspot.
    assertEquals(3_600_000, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());

    WifiInfo hotspot = ShadowWifiInfo.newInstance();
    // The SSID is in quotes, as WifiInfo reports named networks; this name must count as a
    // hotspot, shortening the interval to 300,000 ms, five minutes.
    shadowOf(hotspot).setSSID("\"Sybera Bus Park\"");
    shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(hotspot);
    new BalanceWidgetProvider().onEnabled(app);
    assertEquals(300_000, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
  }

  @Test
  public void removingTheLastWidgetStopsTheRefresh() {
    AlarmManager alarms = app.getSystemService(AlarmManager.class);
    new BalanceWidgetProvider().onEnabled(app);
    // Disabling after enabling must cancel the alarm, leaving none scheduled.
    new BalanceWidgetProvider().onDisabled(app);
    assertNull(shadowOf(alarms).getNextScheduledAlarm());
  }
}
