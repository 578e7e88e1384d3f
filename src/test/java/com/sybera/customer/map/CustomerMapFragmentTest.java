/*
 * Robolectric tests for CustomerMapFragment, hosted in a bare Activity on a fixed 360x640 dp xhdpi
 * screen with native graphics, so map projection and drawn pixels are real. setUp stores four
 * hotspots and three retailers in PrefsStore and grants fine location. The helpers open the
 * fragment, feed GPS fixes, project a latitude and longitude to screen coordinates through the
 * map, and tap or sample pixels there. The tests check camera fitting, marker taps and the info
 * pane, navigation and dialling, marker targeting, location fallbacks, the state banner and
 * throttled distance posts. Most steps end by idling the main looper so that posted work runs.
 */
package com.sybera.customer.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.R;
import com.facebook.android.maps.MercatorProjection;
import com.facebook.content.event.ContentEvent;
import com.facebook.f.bc;
import com.facebook.gk.GatekeeperModule;
import com.sybera.common.PrefsStore;
import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.CustomerLoginActivityTest;
import com.sybera.customer.model.DistanceModel;
import com.sybera.customer.model.PairModel;
import com.sybera.customer.service.CustomerLocationService;
import com.sybera.customer.service.PartnerSession;
import com.sybera.customer.state.CustomerState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.PartnerServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomerMapFragmentTest {
  // Five venues in central Nairobi, hotspot 4 and retailer 13 far out of town.
  private static final String HOTSPOTS = "["
      + "{id:1,name:'Kenyatta Ave',latitude:-1.2830,longitude:36.8170,address:'a'},"
      + "{id:2,name:'City Market',latitude:-1.2850,longitude:36.8200,address:'b'},"
      + "{id:3,name:'Uhuru Park',latitude:-1.2800,longitude:36.8150,address:'c'},"
      + "{id:4,name:'Thika',latitude:-1.0400,longitude:37.0800,address:'d'}]";
  /**
   * Only retailer 11 has the business, contact, address and phone fields that the info-pane and
   * call tests read. Retailers 12 and 13 have only the base fields.
   */
  private static final String RETAILERS = "["
      + "{id:11,name:'Duka',latitude:-1.2840,longitude:36.8190,address:'e',company_name:'Duka Ltd',"
      + "contact_name:'Amina',city:'Nairobi',zip_code:'00100',address_1:'Moi Ave 1',address_2:'Shop 4',"
      + "phone_number:'+254700000001'},"
      + "{id:12,name:'Kiosk',latitude:-1.2860,longitude:36.8160,address:'f'},"
      + "{id:13,name:'Limuru',latitude:-1.1100,longitude:36.6400,address:'g'}]";

  private final Application app = RuntimeEnvironment.getApplication();
  private ActivityController<Activity> controller;
  private CustomerMapFragment fragment;

  @Before
  public void setUp() {
    // Venues are stored before any fragment opens, and the first test finds 7 markers right after
    // open without any network call.
    PrefsStore.commitString(app, "hotspot_locations_json", HOTSPOTS);
    PrefsStore.commitString(app, "retailer_locations_json", RETAILERS);
    PrefsStore.putBoolean(app, "enable_get_directions_button", true);
    // Fine location is granted up front so the fragment can take the fixes simulated on the shadow
    // LocationManager.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
  }

  @After
  public void tearDown() throws Exception {
    // Pending loads are awaited before the host activity is destroyed.
    CustomerLoginActivityTest.awaitLoads();
    if (controller != null) {
      controller.destroy();
    }
  }

  /**
   * The host activity is built and resumed from the given intent. The fragment is then added with
   * commitNow, so its view and map exist before settle runs the queued work.
   */
  private void open(Intent intent) {
    controller = Robolectric.buildActivity(Activity.class, intent).setup();
    fragment = new CustomerMapFragment();
    controller.get().getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    settle();
  }

  /**
   * Advances the main looper by 100 ms and runs whatever becomes due. The distance test idles 10 s
   * on its own where it needs more time.
   */
  private static void settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  private void fix(double latitude, double longitude) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    // simulateLocation hands the fix to the location listeners registered with the shadow
    // LocationManager, and settle then lets the fragment react.
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    settle();
  }

  private float[] screen(double latitude, double longitude) {
    float[] point = new float[2];
    // The projection works in Mercator world coordinates, so longitude and latitude are converted
    // first. worldToScreen then fills point with x and then y.
    fragment.facebookMap.getProjection().worldToScreen(
        MercatorProjection.longitudeToX(longitude), MercatorProjection.latitudeToY(latitude), point);
    return point;
  }

  private boolean shown(double latitude, double longitude) {
    float[] p = screen(latitude, longitude);
    View map = fragment.facebookMap.getView();
    // A venue counts as shown when its projected point lies inside the map view, edges included.
    // Points off screen come out negative or beyond the width or height.
    return p[0] >= 0 && p[0] <= map.getWidth() && p[1] >= 0 && p[1] <= map.getHeight();
  }

  private void tap(double latitude, double longitude) {
    float[] p = screen(latitude, longitude);
    tapAt(p[0], p[1]);
  }

  private void tapAt(float x, float y) {
    View map = fragment.facebookMap.getView();
    long t = SystemClock.uptimeMillis();
    // A down and an up at the same point 50 ms apart make a tap, with no movement between them.
    map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    settle();
  }

  // Opens the map and gives a fix in town, which zooms in on the five venues there.
  private void openInTown() {
    open(new Intent());
    fix(-1.2835, 36.8175);
  }

  private int pixel(double latitude, double longitude) {
    View map = fragment.facebookMap.getView();
    // The whole map view is drawn into an ARGB bitmap, and the pixel at the venue's projected
    // point is read.
    Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
    map.draw(new Canvas(bitmap));
    float[] p = screen(latitude, longitude);
    // The cast truncates the projected point to whole pixels. Masking with 0xFFFFFF drops alpha,
    // so colours compare as 0xRRGGBB.
    return bitmap.getPixel((int) p[0], (int) p[1]) & 0xFFFFFF;
  }

  private String text(int id) {
    return ((TextView) fragment.getView().findViewById(id)).getText().toString();
  }

  private View infoPane() {
    return fragment.getView().findViewById(R.id.info_pane);
  }

  @Test
  public void placesAMarkerPerVenueAndFitsTheNearestFiveAndTheUser() {
    open(new Intent());
    // There are 7 markers, four hotspots plus three retailers. Before any fix the camera frames
    // every venue, so hotspot 4 far out of town is still on screen.
    assertEquals(7, fragment.markerHotspots.size());
    assertTrue(shown(-1.0400, 37.0800));

    // A fix in town makes the camera fit the user and the nearest five venues: hotspots 1 to 3 and
    // retailers 11 and 12. That pushes hotspot 4 and retailer 13 off screen.
    fix(-1.2835, 36.8175);

    assertTrue(shown(-1.2835, 36.8175));
    assertTrue(shown(-1.2800, 36.8150));
    assertTrue(shown(-1.2860, 36.8160));
    assertFalse(shown(-1.0400, 37.0800));
    assertFalse(shown(-1.1100, 36.6400));
  }

  @Test
  public void locationSyncStoresTheStandInsVenuesOnceADayUnlessForcedAndTheMapPlacesThem() throws Exception {
    // With no stored venues the fragment has no marker list at all, which is why the check below
    // expects null rather than an empty list.
    PrefsStore.remove(app, "hotspot_locations_json");
    PrefsStore.remove(app, "retailer_locations_json");
    PrefsStore.putBoolean(app, "enable_location_service", true);
    PartnerServer server = PartnerSession.start(app, false);
    try {
      open(new Intent());
      assertNull(fragment.markerHotspots);

      // Because enable_location_service is true, scheduling starts the service intent. The test
      // picks that intent up and runs the service by hand.
      CustomerLocationService.scheduleIfEnabled(app);
      Intent plain = shadowOf(app).getNextStartedService();
      // The service runs twice with the plain intent and once with force_update. The second plain
      // run falls within the same day and is expected to fetch nothing, so only 2 requests reach
      // the locations endpoint.
      for (Intent run : new Intent[] {plain, plain, new Intent(plain).putExtra("force_update", true)}) {
        Robolectric.buildIntentService(CustomerLocationService.class, run).create().handleIntent();
      }
      settle();

      assertEquals(2, server.requests.stream().filter(r -> r.getPath().startsWith("/customer/app/locations/")).count());
      // The server's venues are placed as 4 markers, and the stored retailer JSON now holds a
      // retailer name that only the server supplies.
      assertEquals(4, fragment.markerHotspots.size());
      assertTrue(PrefsStore.getString(app, "retailer_locations_json").contains("Ade Stores"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void tappingARetailerShowsItsPaneAndTappingTheMapHidesIt() {
    openInTown();
    // Taps retailer 11, the only retailer with full contact details.
    tap(-1.2840, 36.8190);

    assertEquals(View.VISIBLE, infoPane().getVisibility());
    assertEquals("Duka Ltd", text(R.id.business_name));
    assertEquals("Amina", text(R.id.contact_name));
    // City and zip code are joined with a space on the first address line, and the two street
    // lines on the second.
    assertEquals("Nairobi 00100", text(R.id.address_line_1));
    assertEquals("Moi Ave 1 Shop 4", text(R.id.address_line_2));
    // The selected marker is drawn as 0x1B4D1E at its point. After deselection the same pixel is
    // expected to be 0x2E7D32.
    assertEquals(0x1B4D1E, pixel(-1.2840, 36.8190));

    // Point (5, 5) is in the map's top-left corner, where no marker sits in the in-town view. The
    // tap lands on the map itself and clears the selection.
    tapAt(5, 5);

    assertEquals(View.GONE, infoPane().getVisibility());
    assertEquals(0x2E7D32, pixel(-1.2840, 36.8190));
  }

  @Test
  public void aRecreatedViewsMapGetsTheMarkersAndTheirTaps() {
    open(new Intent());
    // Detaching and reattaching destroys and recreates the fragment's view and its map. The tap
    // afterwards checks that markers and their tap handling were set up again on the new map.
    controller.get().getFragmentManager().beginTransaction().detach(fragment).commitNow();
    controller.get().getFragmentManager().beginTransaction().attach(fragment).commitNow();
    settle();

    // Without a fix the camera still frames every venue, so hotspot 4 can be tapped.
    tap(-1.0400, 37.0800);
    assertEquals("Thika", text(R.id.hotspot_name));
  }

  @Test
  public void navigateAsksThenStartsGoogleNavigation() {
    openInTown();
    tap(-1.2830, 36.8170);
    assertEquals("Kenyatta Ave", text(R.id.hotspot_name));

    // The navigate button is available because enable_get_directions_button was set in setUp. It
    // opens a confirmation dialog, and the intent is only started once the positive button is
    // clicked.
    fragment.getView().findViewById(R.id.navigate_button).performClick();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();

    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    // The stored coordinates -1.2830 and 36.8170 appear in the navigation URI without trailing
    // zeros.
    assertEquals("google.navigation:q=-1.283,36.817", started.getDataString());
  }

  @Test
  public void callDialsTheRetailer() {
    openInTown();
    tap(-1.2840, 36.8190);

    // Unlike navigate, the call button starts the dial intent at once, with no dialog.
    fragment.getView().findViewById(R.id.call_button).performClick();

    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, started.getAction());
    assertEquals("tel:+254700000001", started.getDataString());
  }

  @Test
  public void targetMarkerExtraOpensTheMapAtThatMarker() {
    // The extra is a long marker id. 2L selects hotspot 2, City Market.
    open(new Intent().putExtra("target_marker_id_extra", 2L));

    // The camera is expected at zoom 17 exactly, with the marker horizontally centred to within 1
    // px. Only x is checked against the centre.
    assertEquals(17f, fragment.facebookMap.getCameraPosition().zoom, 0f);
    float[] p = screen(-1.2850, 36.8200);
    assertEquals(fragment.facebookMap.getView().getWidth() / 2f, p[0], 1f);
    assertEquals("City Market", text(R.id.hotspot_name));
    // The fragment removes the extra from the host activity's intent once it has used it.
    assertFalse(controller.get().getIntent().hasExtra("target_marker_id_extra"));
  }

  @Test
  public void withoutAFixTheLocationFallbackCentresTheMapOnTheStandInsLastLocation() throws Exception {
    PartnerServer server = PartnerSession.start(app, true);
    try {
      // The server's last location for the session phone is the in-town point, so once the
      // fallback is answered the camera leaves hotspot 4 off screen.
      server.lastLocations.put(PartnerSession.PHONE, new double[] {-1.2835, 36.8175});
      PrefsStore.putString(app, "customer_id", "c1");
      // The gate name xwf_customer_app_enable_location_fallback and true go through this chain
      // before the fragment opens.
      GatekeeperModule.getWriter(bc.get(app)).b().b("xwf_customer_app_enable_location_fallback", true).a(true);
      open(new Intent());

      // await polls because the server's answer arrives asynchronously. A single settle would not
      // be enough.
      CustomerLoginActivityTest.await(() -> !shown(-1.0400, 37.0800));
      assertTrue(shown(-1.2835, 36.8175));
    } finally {
      server.stop();
    }
  }

  @Test
  public void withoutAFixTheSavedLocationCentresTheMapAndStopSavesIt() throws Exception {
    // The saved location is the in-town point, stored as JSON with latitude and longitude.
    PrefsStore.commitString(app, "last_user_location", "{\"latitude\":-1.2835,\"longitude\":36.8175}");
    open(new Intent());

    // The executor runs the task inline, so its background work finishes on this thread. settle
    // then delivers the result on the main looper.
    new LastLocationTask(fragment).executeOnExecutor(Runnable::run);
    settle();
    assertFalse(shown(-1.0400, 37.0800));

    // A later fix at hotspot 3, followed by pause and stop, must overwrite the saved location.
    // Latitude -1.2800 is compared to within 1e-9.
    fix(-1.2800, 36.8150);
    controller.pause().stop();
    JSONObject saved = new JSONObject(PrefsStore.getString(app, "last_user_location"));
    assertEquals(-1.2800, saved.getDouble("latitude"), 1e-9);
  }

  @Test
  public void bannerShowsTheCustomerStatePosted() {
    open(new Intent());
    // Posting a PairModel on the event bus is all the banner needs. After settle it is visible
    // with the NEARBY_NO_WIFI title.
    SessionlessEventBus.getInstance(bc.get(app)).post(new PairModel(CustomerState.NEARBY_NO_WIFI, null));
    settle();

    XWFCustomerStatesView banner = fragment.getView().findViewById(R.id.customer_states_view);
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertEquals(app.getString(R.string.customer_state_nearby_no_wifi_main_text), text(R.id.main_title));
  }

  @Test
  public void aFixPostsTheNearestHotspotDistanceAtMostEvery10s() {
    List<Float> distances = new ArrayList<>();
    SessionlessEventBus bus = SessionlessEventBus.getInstance(bc.get(app));
    // The subscriber is registered before open so that no distance post is missed.
    bus.register(new BusSubscriber() {
      @Override
      public Class getEventClass() {
        return DistanceModel.class;
      }

      @Override
      public void onEvent(ContentEvent event) {
        distances.add(((DistanceModel) event).getDistance());
      }
    });
    open(new Intent());
    // Idling 10 s before the first fix puts that fix outside any earlier 10 s window, so it is
    // posted.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

    // About 100 m north of hotspot 1; the second fix comes too soon to be posted.
    fix(-1.2821, 36.8170);
    fix(-1.2835, 36.8175);

    assertEquals(1, distances.size());
    // The fix is 0.0009° of latitude from hotspot 1. At about 111,320 m per degree that gives
    // about 100.2 m, within the 2 m tolerance.
    assertEquals(100, distances.get(0), 2);
  }
}
