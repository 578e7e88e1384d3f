/*
 * Registers device geofences around known hotspot locations through the Google Play location API.
 * connect starts the API client and subscribes a LocationsUpdatedListener to the event bus. Once
 * the client reports it is connected, setupGeofences loads the stored hotspots, and
 * registerGeofences orders them by distance from the last known position, builds a geofence for
 * each hotspot returned and submits them with a pending intent aimed at
 * CustomerGeofenceIntentService. Radii are 150 metres unless a stored experimental radius exists
 * and the experiment passes. The registration result is handled on a separate thread.
 */
package com.sybera.customer;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.sybera.common.PrefsStore;
import com.sybera.common.SystemUtil;
import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.common.location.LocationUtils;
import com.sybera.common.location.VenueLocation;
import com.sybera.customer.experiment.GatekeeperExperiment;
import com.sybera.customer.experiment.GatekeeperExperimentFactory;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;
import com.sybera.customer.service.CustomerGeofenceIntentService;
import com.facebook.binding.BindingLookup;
import com.facebook.debug.log.AppLog;
import com.facebook.inject.AndroidModule;
import com.facebook.inject.InjectorLike;
import com.facebook.inject.InjectorThreadStack;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Iterator;
import java.util.List;

import javax.inject.Singleton;

/**
 * Central class controlling creation of geofences.
 */
@Singleton
public class GeofenceManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    final static Class LOG_TAG = GeofenceManager.class;

    /**
     * Created lazily by getInstance; volatile so the unlocked null check sees a fully built
     * instance.
     */
    private static volatile GeofenceManager instance;

    private final AnalyticsLogger analyticsLogger;

    final GoogleApiClient googleApiClient;
    private final Context context;
    private final GatekeeperExperimentFactory experimentConfig;
    private final SessionlessEventBus eventBus;

    private final BusSubscriber configListener;

    /**
     * The request id is the hotspot id as a decimal string, the radius is in metres, and the
     * loitering delay is 10000 ms.
     */
    private static Geofence buildGeofence(VenueLocation hotspot, long radius) {
        return new Geofence.Builder()
                .setRequestId(Long.toString(hotspot.id))
                .setCircularRegion(hotspot.latitude, hotspot.longitude, radius)
                .setExpirationDuration(-1L)
                .setTransitionTypes(6)
                .setLoiteringDelay(10000)
                .build();
    }

    public static final GeofenceManager getInstanceFromProvider(InjectorLike injector) {
        return (GeofenceManager) BindingLookup.get(CustomerInjectionKeys.geofenceManagerKey, injector);
    }

    /**
     * Builds the singleton from the application injector rather than the caller's. If enterScope
     * returns null, nothing is created and the current value of instance, possibly null, is
     * returned.
     */
    public static final GeofenceManager getInstance(InjectorLike injector) {
        if (instance == null) {
            synchronized (GeofenceManager.class) {
                InjectorThreadStack injectorThreadStack = InjectorThreadStack.enterScope(instance, injector);
                if (injectorThreadStack != null) {
                    try {
                        InjectorLike appInjector = injector.getApplicationInjector();
                        instance = new GeofenceManager(AndroidModule.getContext(appInjector), SessionlessEventBus.getCached(appInjector), AnalyticsLogger.fromInjector(appInjector), GatekeeperExperiment.getFactory(appInjector));
                    } finally {
                        injectorThreadStack.exitScope();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * The client is built here but not connected; connect must be called before any geofence can
     * be registered.
     */
    public GeofenceManager(Context context, SessionlessEventBus eventBus, AnalyticsLogger analyticsLogger, GatekeeperExperimentFactory experimentConfig) {
        this.context = context;
        this.eventBus = eventBus;
        this.analyticsLogger = analyticsLogger;
        this.experimentConfig = experimentConfig;

        AppLog.debug(LOG_TAG, "CustomerGeofenceManager ctor");

        googleApiClient = new GoogleApiClient.Builder(this.context)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();

        configListener = new LocationsUpdatedListener(this);
    }

    public static Geofence buildDefaultGeofence(VenueLocation hotspot) {
        return buildGeofence(hotspot, 150L);
    }

    /**
     * Chooses the radius. With no stored experimental radius it uses 150 m. A stored 150 is logged
     * as odd and treated as the default. Any other stored value, say 300, is used only if the
     * increased-radius experiment evaluates true, and otherwise 150 is used. evaluateAndLog runs
     * only on that last path.
     */
    public Geofence createGeofence(VenueLocation hotspot) {
        Geofence geofence = null;

        if (!PrefsStore.contains(context, "geofence_experimental_radius_meters")) {
            geofence = buildDefaultGeofence(hotspot);
        } else {
            // The fallback of 150 is not reached here, because contains has already confirmed that
            // the key exists.
            long expRadius = PrefsStore.getLong(context, "geofence_experimental_radius_meters", 150L);

            if (expRadius == 150L) {
                AppLog.error(LOG_TAG, "Weird, experimental geofence radius is same as the default, ignoring it.");
                geofence = buildDefaultGeofence(hotspot);
            } else {
                long radius = expRadius;

                if (!experimentConfig.create("xwf_app_increased_geofence_radius", GatekeeperFlags.PRIMARY_FLAG).evaluateAndLog()) {
                    radius = 150L;
                }

                geofence = buildGeofence(hotspot, radius);
            }
        }
        return geofence;
    }

    /**
     * Logs the add-geofences status code in readable form, then sends it to analytics as metadata
     * through StatusCodeMap.
     */
    void onGeofencesRegistered(Status status) {
        int statusCode = status.getStatusCode();
        AppLog.debug(LOG_TAG, "Geofences registered! %s", GeofenceStatusCodes.getStatusCodeString(statusCode));
        analyticsLogger.createEventWithMetadata(this.context, AnalyticsEvent.GEOFENCES_REGISTERED.toString(), new StatusCodeMap(this, statusCode)).log();
    }

    private void registerGeofences(List locations) {
        // Returns with only a warning when the client is not connected; onConnected runs
        // setupGeofences again once a connection is made.
        if (!googleApiClient.isConnected()) {
            AppLog.warn(LOG_TAG, "Google API Client isn't connected, aborting,");
            return;
        }

        AppLog.info(LOG_TAG, "Registering Geofences!");

        GeofencingRequest.Builder builder = new GeofencingRequest.Builder()
                .setInitialTrigger(4);

        // getLastLocation can return null, for example before any fix. Distances are then measured
        // from latitude 0, longitude 0, and an analytics event records that no location was
        // available.
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        Double lat;
        Double lng;
        if (lastLocation != null) {
            lat = lastLocation.getLatitude();
            lng = lastLocation.getLongitude();
        } else {
            AppLog.warn(LOG_TAG, "Got lastLocation=null, fallbacking to 0");
            analyticsLogger.createEvent(context, AnalyticsEvent.LAST_LOCATION_UNAVAILABLE.toString()).log();
            lat = 0.0;
            lng = 0.0;
        }

        Geofence newGeofence;
        // prioritize receives the locations, the reference point and 100. Each hotspot it returns
        // becomes one geofence, added in the loop's update clause after createGeofence runs.
        for (Iterator it = LocationUtils.prioritize(locations, lat, lng, 100).iterator(); it.hasNext(); builder.addGeofence(newGeofence)) {
            VenueLocation hotspot = (VenueLocation) it.next();
            newGeofence = createGeofence(hotspot);
        }

        try {
            Intent locationIntent = new Intent(context, CustomerGeofenceIntentService.class);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every registration reuse one pending
            // intent, updating it rather than creating another.
            PendingIntent locationPI = PendingIntent.getService(context, 0, locationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingResult pendingResult = LocationServices.GeofencingApi.addGeofences(googleApiClient, builder.build(), locationPI);
            // The pending result is handed to a new thread rather than awaited on this one.
            new Thread(new GoogleApiStatusRunnable(this, pendingResult)).start();
        } catch (Exception e) {
            SystemUtil.reportSoftError(LOG_TAG, e);
        }
    }

    final void setupGeofences() {
        AppLog.debug(LOG_TAG, "Setting up geofence!");

        List hotspotLocations = LocationUtils.loadHotspotLocations(context);
        // A null or empty location list registers nothing and only logs a warning.
        if (hotspotLocations != null && !hotspotLocations.isEmpty()) {
            registerGeofences(hotspotLocations);
        } else {
            AppLog.warn(LOG_TAG, "Locations not found for geofencing");
        }
    }

    /**
     * Skips connect while the client is already connected or connecting, but registers
     * configListener on every call.
     */
    public void connect() {
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }

        eventBus.register(configListener);
    }

    @Override
    public void onConnectionSuspended(int i) {
        AppLog.debug(LOG_TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        AppLog.debug(LOG_TAG, "onConnected to GoogleAPI!");
        // Every successful connection, reconnections included, rebuilds the geofences from the
        // stored locations.
        setupGeofences();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        AppLog.debug(LOG_TAG, "onConnectionFailed %s", new Object[]{ result.toString() });
    }
}
