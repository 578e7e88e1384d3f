/*
 * Decides whether to show a "hotspot nearby" notification when Location Services reports a
 * geofence transition. onCreate injects collaborators, loads the saved hotspot locations and
 * builds a HotspotRateLimiter. Its interval and adjacency distance come from two experimental
 * preferences gated by a gatekeeper flag, and otherwise are 2000 m and one week. onHandleIntent
 * discards null or failed events. handleGeofenceEvent takes the first triggering geofence, parses
 * its request id as the hotspot id, logs the trigger, then runs a fixed chain of checks that hides
 * the notification, stops, or shows it. Showing and hiding share tag "nearby_hotspot" and id 3, so
 * they act on the same notification.
 */
package com.sybera.customer.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.sybera.common.PrefsStore;
import com.sybera.common.WifiUtil;
import com.sybera.common.location.LocationUtils;
import com.sybera.customer.HotspotRateLimiter;
import com.sybera.customer.notification.MarkerNotification;
import com.sybera.customer.notification.NotificationHelper;
import com.sybera.customer.experiment.BooleanExperiment;
import com.sybera.customer.experiment.BooleanExperimentFactory;
import com.sybera.customer.experiment.GatekeeperExperiment;
import com.sybera.customer.experiment.GatekeeperExperimentFactory;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;
import com.facebook.f.bc;
import com.facebook.f.bl;
import com.facebook.g.j;
import com.facebook.R;
import com.google.common.base.Optional;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

@SuppressLint("BadSuperClassIntentService.FbIntentService")
public class CustomerGeofenceIntentService extends IntentService {
	private static final Class TAG = CustomerGeofenceIntentService.class;

	private NotificationHelper notifier;
	private HotspotRateLimiter hotspotThrottle;
	private BooleanExperimentFactory experiments;
	private GatekeeperExperimentFactory experimentFactory;
	/**
	 * Stays null unless both experimental preferences are positive. handleGeofenceEvent uses that
	 * null to skip exposure logging.
	 */
	private GatekeeperExperiment experimentFlag = null;
	AnalyticsLogger analytics;

	public CustomerGeofenceIntentService() {
		// Name the worker thread, important only for debugging.
		super(TAG.getSimpleName());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		inject(this, this);
		final List hotspotLocations = LocationUtils.loadHotspotLocations(this);

		//Load the experimental config values.
		long minimalNotifsIntervalMs = PrefsStore.getLongOrZero(this, "geofence_experimental_minimal_notifs_interval_ms");
		long adjacentMaxDistanceMeters = PrefsStore.getLongOrZero(this, "geofence_experimental_adjacent_hotspots_max_distance_meters");

		//If either of the  experimental config isn't set, fallback to the safer values.
		if (adjacentMaxDistanceMeters <= 0 || minimalNotifsIntervalMs <= 0) {
			adjacentMaxDistanceMeters = 2000;
			//7 days
			minimalNotifsIntervalMs = DateUtils.WEEK_IN_MILLIS;
		} else {
			//If both configs are set, lets experiment and see.
			com.facebook.b.a.a_2.b(TAG, "We have valid distance and interval to experiment with, should we?");
			experimentFlag = experimentFactory.create(
					"xwf_app_increased_geofence_notifs",
					FeatureFlags.defaultFlag
			);
			// Evaluated without logging here, so that exposure is recorded only later, when a
			// trigger passes the notifications check. The flag object is kept even when it
			// evaluates false.
			if (!experimentFlag.evaluateWithoutLogging()) {
				//Reset to safe defaults
				adjacentMaxDistanceMeters = 2000;
				//7 days
				minimalNotifsIntervalMs = DateUtils.WEEK_IN_MILLIS;
			}
		}

		// The rate limiter is built once per service instance from the values resolved above. It
		// uses the wall clock for timestamps and the "hotspots_notified_recently" key.
		hotspotThrottle = new HotspotRateLimiter(
				this,
				"hotspots_notified_recently",
				minimalNotifsIntervalMs,
				com.facebook.common.time.SystemWallClock.getInstance()::currentTimeMillis,
				hotspotLocations,
				adjacentMaxDistanceMeters);
	}


  private void hideHotspotNotif() {
    com.facebook.b.a.a_2.c(TAG, "Hiding hotspot nearby notification!");
    notifier.cancel("nearby_hotspot", 3);
  }

  /**
   * Posts under the same tag and id that hideHotspotNotif cancels, so a new notification replaces
   * any earlier one. It then logs the shown event with the hotspot id.
   */
  private void showGeofenceNotif(long hotspotId, int contentTextRes) {
    com.facebook.b.a.a_2.b(TAG, "Showing geofence triggered notification!");
    notifier.show(new MarkerNotification(3, "nearby_hotspot",
      getString(R.string.hotspot_nearby_notif_title), getString(contentTextRes), hotspotId,
      Optional.absent(), Optional.absent(), Optional.absent()),
      true, false
    );
    analytics.createEventWithMetadata(this, AnalyticsEvent.GEOFENCE_NOTIF_SHOWN.toString(),
        new ApIdParams(this, hotspotId))
    .log();
  }

	/**
	 * Handles incoming intents.
	 * @param intent The Intent is provided by Location Services.
	 * It is used to see what type of Geofence change has occured.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		com.facebook.b.a.a_2.b(TAG, "onHandleIntent - Handling %s", intent.toString());
		GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
		// Both the null case and the error case end handling with only a log line; no notification
		// is shown or hidden.
		if (geofencingEvent == null) {
			com.facebook.b.a.a_2.d(TAG, "Got null geofencingEvent");
		} else if (geofencingEvent.hasError()) {
			com.facebook.b.a.a_2.b(TAG, "Got error in geofencingEvent %d", geofencingEvent.getErrorCode());
		} else {
			handleGeofenceEvent(geofencingEvent);
		}
	}

  private void handleGeofenceEvent(GeofencingEvent geofencingEvent) {
    final int transition = geofencingEvent.getGeofenceTransition();
    final List<Geofence> triggering = geofencingEvent.getTriggeringGeofences();
    com.facebook.b.a.a_2.b(TAG, "triggered - %d %s", transition, triggering);
    if (triggering == null || triggering.isEmpty()) {
      com.facebook.b.a.a_2.d(TAG, "Got empty set of trigerring geofences, aborting.");
      return;
    }
    // Only the first triggering geofence is considered; any others in the same event are ignored.
    final Geofence geofence = triggering.get(0);
    if (geofence == null) {
      com.facebook.b.a.a_2.d(TAG, "Got empty set of trigerring geofences, aborting.");
      return;
    }
    long hotspotId;
    final String requestId = geofence.getRequestId();
    try {
      // The request id must be a decimal long. "12345" becomes hotspot 12345, while "abc" ends
      // handling here without logging a trigger event.
      hotspotId = Long.parseLong(requestId);
    } catch (NumberFormatException ex) {
      com.facebook.b.a.a_2.b(TAG, "Got invalid hotspotId", requestId, ex);
      return;
    }

    // Check if should actually show notification
    boolean isConnected = WifiUtil.isSsidExpress(this);
    boolean isWifiEnabled = WifiUtil.isWifiEnabled(this);
    boolean isGeofenceNotificationsEnabled = PrefsStore.getBoolean(this, "enable_geofence_notifs");
    // Logged before any filtering, so every trigger with a valid id is recorded, including exits
    // and triggers suppressed later. The "enable_geofence_notifs" preference goes only into this
    // event; the decision below uses the experiment of that name.
    analytics.createEventWithMetadata(this, AnalyticsEvent.GEOFENCE_TRIGGERED.toString(),
      new GeofenceTransitionParams(this, isConnected, isWifiEnabled, isGeofenceNotificationsEnabled, transition, hotspotId)
    ).log();
    // Always hide notif if user left.
    if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
      com.facebook.b.a.a_2.b(TAG, "User is no longer next to the hotspot, hiding the notification.");
      hideHotspotNotif();
      return;
    }

    // Being on the hotspot's network already makes the notification pointless, so it is removed
    // rather than left standing.
    if (isConnected) {
      com.facebook.b.a.a_2.b(TAG, "Already connecting/connected to the nearby AP, not notifying");
      hideHotspotNotif();
      return;
    }

    // When notifications are off, any existing notification is also hidden. When they are on, the
    // gatekeeper exposure is logged only if onCreate created the flag.
    if (!experiments.create("enable_geofence_notifs").evaluateAndLog()) {
      com.facebook.b.a.a_2.b(TAG, "Notifications are disabled, not showing.");
      hideHotspotNotif();
      return;
    } else if (experimentFlag != null) {
    	//Record the GK exposure
			experimentFlag.logCurrentExposure();
		}

    // Check if already notified recently.
    if (!hotspotThrottle.tryShowHotspot(hotspotId)) {
    	com.facebook.b.a.a_2.c(TAG, "Shouldnt show notif for this hotspot, aborting.");
      return;
    }

    // We want to show a different notification in case phone's Wi-Fi is disabled.
    if (!isWifiEnabled) {
      com.facebook.b.a.a_2.b(TAG, "Wi-Fi is off, showing offline notif variant.");
      showGeofenceNotif(hotspotId, R.string.hotspot_nearby_offline_notif_content);
      return;
    }
    showGeofenceNotif(hotspotId, R.string.hotspot_nearby_notif_content);
  }

	private static final void inject(Context context, CustomerGeofenceIntentService object) {
		if (j.a) {
			injectFields(bc.get(context), object);
		} else {
			bc.a(CustomerGeofenceIntentService.class, object, context);
		}
	}

	/**
	 * Sets the four collaborators that onCreate and handleGeofenceEvent need. experimentFactory
	 * must be set before onCreate creates the gatekeeper flag.
	 */
	public static final void injectFields(bl injector, CustomerGeofenceIntentService service) {
		service.analytics = AnalyticsLogger.fromInjector(injector);
		service.notifier = NotificationHelper.resolve(injector);
		service.experiments = BooleanExperiment.getFactory(injector);
		service.experimentFactory = GatekeeperExperiment.getFactory(injector);
	}
}
