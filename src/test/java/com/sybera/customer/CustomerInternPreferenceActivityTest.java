/*
 * Exercises CustomerInternPreferenceActivity, whose DebugPreferenceFragment lists gatekeepers and
 * stored preferences and whose menu opens screens, starts services and triggers fetches. The tests
 * find a preference by title, call its listeners directly, select menu items through
 * onOptionsItemSelected, and read started activities, services and toasts from Robolectric
 * shadows. Items that trigger fetches are checked by waiting until the PartnerServer records the
 * request path. tearDown waits for the app's executor before stopping the server.
 */
package com.sybera.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;

import com.facebook.R;
import com.facebook.f.bc;
import com.facebook.gk.GatekeeperModule;
import com.facebook.gk.GkConstants;
import com.sybera.common.DebugPreferenceFragment;
import com.sybera.common.InternalPartnerSelectionActivity;
import com.sybera.common.PrefsStore;
import com.sybera.customer.service.CustomerGeofenceIntentService;
import com.sybera.customer.service.CustomerLocationService;
import com.sybera.customer.service.PushNotificationService;
import com.sybera.network_monitoring.VisualizeTestsActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import standin.PartnerServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerInternPreferenceActivityTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final PartnerServer server = new PartnerServer();
  private CustomerInternPreferenceActivity activity;

  @Before
  public void setUp() throws Exception {
    server.start(443);
    // Sets the partner host so fetches started from the menu reach this server.
    PrefsStore.putString(app, PrefsStore.KEY_PARTNER_HOST, PartnerServer.PARTNER_HOST);
  }

  @After
  public void tearDown() throws Exception {
    // Menu items start background fetches, so their loads must end before the server stops.
    CustomerLoginActivityTest.awaitLoads();
    server.stop();
  }

  private void open() {
    activity = Robolectric.buildActivity(CustomerInternPreferenceActivity.class).setup().get();
  }

  private Preference find(String title) {
    // Expects a two-level tree, where each top-level entry is a PreferenceGroup category holding
    // preferences, so a leaf at the top would fail the cast. Returns the first title match and
    // fails the test with the title if none is found.
    PreferenceGroup screen = ((DebugPreferenceFragment) activity.getFragmentManager()
        .findFragmentById(android.R.id.content)).getPreferenceScreen();
    for (int i = 0; i < screen.getPreferenceCount(); i++) {
      PreferenceGroup category = (PreferenceGroup) screen.getPreference(i);
      for (int j = 0; j < category.getPreferenceCount(); j++) {
        if (title.equals(category.getPreference(j).getTitle())) {
          return category.getPreference(j);
        }
      }
    }
    throw new AssertionError(title);
  }

  private boolean select(int itemId) {
    return activity.onOptionsItemSelected(new RoboMenuItem(itemId));
  }

  private static void assertStarted(Class<?> component, Intent intent) {
    // Compares only the target class name, not the action or extras.
    assertEquals(component.getName(), intent.getComponent().getClassName());
  }

  @Test
  public void tappingGatekeeperTogglesItsOverride() {
    open();
    Preference gatekeeper = find("virtual_lighthouse_xwf_show");

    // Calling the click listener directly, as a tap would, flips the override from its default of
    // false to true and toasts the new value.
    gatekeeper.getOnPreferenceClickListener().onPreferenceClick(gatekeeper);

    assertTrue(GatekeeperModule.getGatekeeperStore(bc.get(app)).get(GkConstants.VIRTUAL_LIGHTHOUSE_SHOW, false));
    assertEquals("virtual_lighthouse_xwf_show has been updated to true", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void editingStringPrefStoresIt() {
    // Stored before open, so the screen that open builds includes them.
    PrefsStore.commitString(app, "partner_short_name", "a");
    PrefsStore.putBoolean(app, "some_flag", true);
    open();
    // Only String values are editable.
    assertFalse(find("some_flag") instanceof EditTextPreference);
    Preference partner = find("partner_short_name");

    // The change listener both stores the new value and shows it as the preference's summary.
    partner.getOnPreferenceChangeListener().onPreferenceChange(partner, "b");

    assertEquals("b", PrefsStore.getString(app, "partner_short_name"));
    assertEquals("b", partner.getSummary());
  }

  @Test
  public void menuActionsOpenScreensAndStartServices() {
    open();
    // Navigation items return true and start the matching activity.
    assertTrue(select(R.id.action_choose_partner));
    assertStarted(InternalPartnerSelectionActivity.class, shadowOf(activity).getNextStartedActivity());
    assertTrue(select(R.id.action_run_tests));
    assertStarted(VisualizeTestsActivity.class, shadowOf(activity).getNextStartedActivity());
    assertTrue(select(R.id.action_virtual_lighthouse));
    assertStarted(VirtualLighthouseActivity.class, shadowOf(activity).getNextStartedActivity());

    // The return values of the service items are not checked.
    select(R.id.action_fetch_notifs);
    assertStarted(PushNotificationService.class, shadowOf(activity).getNextStartedService());
    select(R.id.action_reload_locations_data);
    Intent reload = shadowOf(activity).getNextStartedService();
    assertStarted(CustomerLocationService.class, reload);
    // The location reload is forced, with force_update set to true.
    assertTrue(reload.getBooleanExtra("force_update", false));

    // The crash item throws a NullPointerException out of onOptionsItemSelected.
    assertThrows(NullPointerException.class, () -> select(R.id.action_crash));
  }

  @Test
  public void fakeGeofenceNeedsAHotspot() {
    open();
    // With no hotspot_locations_json stored, the item still returns true but only shows a toast
    // and starts no service.
    assertTrue(select(R.id.trigger_geofence));
    assertEquals("No hotspots defined", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(activity).getNextStartedService());

    // One hotspot in the stored JSON is enough for the item to fire a geofence intent.
    PrefsStore.putString(app, "hotspot_locations_json",
        "[{\"id\":1,\"name\":\"v1\",\"latitude\":0.1,\"longitude\":0,\"address\":\"street 1\"}]");
    assertTrue(select(R.id.trigger_geofence));
    Intent fired = shadowOf(activity).getNextStartedService();
    assertStarted(CustomerGeofenceIntentService.class, fired);
    // The started intent must carry a geofence-list extra under this key.
    assertTrue(fired.hasExtra("com.google.android.location.intent.extra.geofence_list"));
  }

  /** Waits for the stand-in partner server to be asked for path. */
  private void assertRequested(String path) throws InterruptedException {
    // Up to 100 polls of 50 ms, about five seconds. Requests are read inside synchronized(server),
    // so the scan does not overlap other code holding that lock. Only the encoded path is
    // compared, so query strings don't matter.
    for (int i = 0; i < 100; i++) {
      synchronized (server) {
        for (RecordedRequest request : server.requests) {
          if (request.getRequestUrl().encodedPath().equals(path)) {
            return;
          }
        }
      }
      Thread.sleep(50);
    }
    // Fails with the missing path once the polls run out.
    throw new AssertionError("no request for " + path);
  }

  @Test
  public void forceUpdateChecksVersionNow() throws Exception {
    open();
    select(R.id.action_force_app_update);
    // The toast shows at once, while the version request reaches the server from the background,
    // hence the wait below.
    assertEquals("Forcing app update!", ShadowToast.getTextOfLatestToast());
    assertRequested("/app/version/");
  }

  @Test
  public void reloadConfigFetchesIt() throws Exception {
    open();
    select(R.id.action_reload_config);
    // The config request goes out from the background, so it is awaited like the version check.
    assertRequested("/customer/app/config/");
  }
}
