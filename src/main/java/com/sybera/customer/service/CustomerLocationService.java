/*
 * Refreshes the stored hotspot and retailer location lists from the customer API on a half-day
 * repeating alarm. schedule registers the alarm through a cached PendingIntent and also hands an
 * intent for this service to u.b. Each delivered intent goes to onHandleIntent, which may force a
 * fetch and then fetches again only if the once-a-day AttemptThrottle allows. fetchLocations
 * writes each list to preferences independently and posts an EmptyModel on the bus when either was
 * written.
 */
package com.sybera.customer.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.sybera.common.AttemptThrottle;
import com.sybera.common.PrefsStore;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.api.CustomerApi;
import com.sybera.customer.api.LocationLists;
import com.sybera.customer.model.EmptyModel;
import com.facebook.content.aa;
import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.g.j;
import com.facebook.h.d.u;

@SuppressLint("BadSuperClassIntentService.FbIntentService")
public class CustomerLocationService extends IntentService {
  /**
   * Built once per process by getAlarmIntent and reused, so each schedule call passes the same
   * PendingIntent to the alarm manager.
   */
  private static PendingIntent alarmIntent = null;

  public static void scheduleIfEnabled(Context context) {
    if (PrefsStore.getBoolean(context, "enable_location_service")) {
      schedule(context);
    } else {
      com.facebook.b.a.a_2.d(TAG, "LocationService is off :(");
    }
  }

  @SuppressLint({"AlarmManagerUse", "BadMethodUse-android.app.AlarmManager.setInexactRepeating"})
  public static void schedule(Context context) {
    com.facebook.b.a.a_2.c(TAG, "Registering CustomerLocationService AlarmManager");
    AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    final long window = AlarmManager.INTERVAL_HALF_DAY;
    // ELAPSED_REALTIME does not wake the device, and the first trigger is the current
    // boot-relative time. Passing an equal PendingIntent replaces any alarm registered earlier, so
    // rescheduling does not stack alarms.
    alarmMgr.setInexactRepeating(
        AlarmManager.ELAPSED_REALTIME,
        com.facebook.common.time.RealtimeSinceBootClock.get().now(),
        window, getAlarmIntent(context));
    u.b(new Intent(context, CustomerLocationService.class), context);
  }

  private static PendingIntent getAlarmIntent(Context context) {
    if (alarmIntent == null) {
      alarmIntent = aa.b(context, 0, new Intent(context, CustomerLocationService.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }
    return alarmIntent;
  }

  private AttemptThrottle fetchThrottle;
  private CustomerApi locationApi;
  private SessionlessEventBus eventBus;

  @Override
  public void onCreate() {
    super.onCreate();
    inject(this, this);
    // This ensures we wont get re fetching unless that specific time passed
    fetchThrottle = new AttemptThrottle(this, "last_fetch_locations_attempt_ts",
        DateUtils.DAY_IN_MILLIS, com.facebook.common.time.SystemWallClock.getInstance()::currentTimeMillis);

  }

  /**
   * Handles incoming intents.
   */
  @Override
  protected void onHandleIntent(Intent intent) {
    com.facebook.b.a.a_2.c(TAG, "Handling intent!");

    // Check if forced update.  This would force even if already updated recently.
    if (intent != null && intent.getExtras() != null) {
      if (intent.getExtras().getBoolean("force_update")) {
        fetchLocations();
      }
      if (intent.getExtras().getBoolean("locale_change")) {
        fetchLocations();
      }
    }

    // Check if already updated recently, limit to 1 time per day.
    if (!fetchThrottle.tryAttempt()) {
      com.facebook.b.a.a_2.b(TAG, "onHandleIntent - already fetched recently, aborting.");
      return;
    }
    fetchLocations();
  }

  private void fetchLocations() {
    com.facebook.b.a.a_2.b(TAG, "Fetching location data.");
    final LocationLists locationResponse = locationApi.getLocations();
    // A null response leaves both stored lists untouched and posts nothing.
    if (locationResponse == null) {
      com.facebook.b.a.a_2.d(TAG, "Null response.");
      return;
    }

    boolean didChange = false;

    // Update the hotspots location
    if (locationResponse.hotspotLocations != null) {
      com.facebook.b.a.a_2.c(TAG, "Updating hotspots locations");
      PrefsStore.putString(this, "hotspot_locations_json", locationResponse.hotspotLocations);
      didChange = true;
    } else {
      com.facebook.b.a.a_2.d(TAG, "got empty hotspots locations, not updating.");
    }

    // update the retailers location
    if (locationResponse.retailerLocations != null) {
      com.facebook.b.a.a_2.c(TAG, "Updating retailers locations");
      PrefsStore.putString(this, "retailer_locations_json", locationResponse.retailerLocations);
      didChange = true;
    } else {
      com.facebook.b.a.a_2.d(TAG, "got empty retailers locations, not updating.");
    }

    // notify that we did a location update
    if (didChange) {
      eventBus.post(new EmptyModel());
    }
  }

  public CustomerLocationService() {
    // Name the worker thread, important only for debugging.
    super(TAG.getSimpleName());
  }

  private static final Class TAG = CustomerLocationService.class; 

  private static final void inject(Context context, CustomerLocationService object) {
    if (j.a) {
      injectFields(bc.get(context), object);
    } else {
      bc.a(CustomerLocationService.class, object, context);
    }
  }

  /**
   * Sets the API client and bus that fetchLocations uses; onCreate runs this before building the
   * throttle.
   */
  public static final void injectFields(bl injector, CustomerLocationService service) {
    service.locationApi = CustomerApi.obtain(injector);
    service.eventBus = SessionlessEventBus.getCached(injector);
  }
}
