/*
 * Shows hotspot and retailer venues as map markers, keeps an info pane in step with the selected
 * marker, and reports map interactions and the distance to the nearest hotspot. onCreateView
 * inflates the layout, registers the customer-state subscriber and requests the map asynchronously
 * through MapReadyCallback. setupMap, which needs facebookMap to be set, places the markers once,
 * registers the location and camera listeners and selects any marker named by the launch intent.
 * Two maps tie each marker to its venue and each venue id to its marker; onDestroyView clears both
 * along with the view references. User location updates centre the camera on the first fix and can
 * post throttled DistanceModel events, while the info pane's callbacks open a directions dialog or
 * dial a retailer.
 */
package com.sybera.customer.map;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sybera.common.BaseFragment;
import com.sybera.common.AppModule;
import com.sybera.common.SystemUtil;
import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.common.location.HotspotLocation;
import com.sybera.common.location.LocationType;
import com.sybera.common.location.LocationUtils;
import com.sybera.common.location.RetailerLocation;
import com.sybera.common.location.VenueLocation;
import com.sybera.customer.api.CustomerApi;
import com.sybera.customer.experiment.GatekeeperExperiment;
import com.sybera.customer.experiment.GatekeeperExperimentFactory;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;
import com.sybera.customer.model.DistanceModel;
import com.sybera.customer.state.CustomerStateManager;
import com.facebook.R;
import com.facebook.android.maps.CameraUpdate;
import com.facebook.android.maps.CameraUpdateFactory;
import com.facebook.android.maps.MapView;
import com.facebook.android.maps.MapView2;
import com.facebook.android.maps.model.CameraPosition;
import com.facebook.android.maps.model.IconFactory;
import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;
import com.facebook.android.maps.model.Marker;
import com.facebook.android.maps.model.MarkerOptions;
import com.facebook.android.maps.setup.MapsSetup;
import com.facebook.b.a.a_2;
import com.facebook.common.time.TimeModule;
import com.facebook.f.bc;
import com.facebook.f.bl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Displays a map of hotspot and retailer markers with an info pane for the selected marker.
 */
public class CustomerMapFragment extends BaseFragment implements InfoPaneClickListener {

    private SessionlessEventBus eventBus;
    AnalyticsLogger analyticsLogger;
    private CustomerStateManager customerStateProvider;
    CustomerApi customerApi;
    private ExecutorService executor;
    private com.facebook.common.time.Clock clock;
    private GatekeeperExperimentFactory experimentFlags;
    /**
     * Created once per fragment in onCreate, registered each time setupMap runs, and unregistered
     * in onDestroyView.
     */
    private BusSubscriber locationSubscriber;
    /**
     * Replaced with a new subscriber every time setupStatesView runs, so onDestroyView unregisters
     * the instance belonging to the current view.
     */
    private BusSubscriber customerStateSubscriber;
    private LinearLayout infoPane;
    private MapView mapView;
    /**
     * Not assigned anywhere in this class; setupMap, setupMarkers and addMarkersToMap dereference
     * it without a check, so it must be set before they run.
     */
    MapView2 facebookMap;
    XWFCustomerStatesView statesView;
    /**
     * Starts true, and each camera move this class issues (in setupMarkers,
     * centerCameraOnClosestHotspots and centerCameraOnMarker) sets it to false first.
     */
    boolean programmaticMove = true;
    // Interaction counting for logging
    int interactionCount = 0;
    /**
     * Changed only by selectMarker and cleared in onDestroyView; null means no marker is selected.
     */
    private Marker selectedMarker;

    /**
     * Holds both hotspot and retailer venues, keyed by the marker drawn for each one.
     */
    HashMap<Marker, VenueLocation> markerHotspots;
    /**
     * Maps each venue id to its marker. Its being non-null also tells setupMarkers that markers
     * already exist. Hotspots are added first, so a retailer with the same id replaces that
     * hotspot's entry.
     */
    private HashMap<Long, Marker> idToMarker;
    /**
     * Stays null until the first updateUserLocation call; while it is null, camera centring and
     * distance broadcasts return early.
     */
    private Location lastUserLocation;

    // Broadcast distance at most once per 10000ms
    private long lastDistanceBroadcastTime = 0;
    static final Class TAG = CustomerMapFragment.class;

    /**
     * Animates rather than jumps. This does nothing until a user location, the map and the markers
     * all exist.
     */
    @Override
    public void refreshContent() {
        centerCameraOnClosestHotspots(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The info pane, map view and states view all come from this one layout, and onDestroyView
        // nulls the references again.
        final View v = inflater.inflate(R.layout.map_fragment, container, false);
        infoPane = (LinearLayout) v.findViewById(R.id.info_pane);
        mapView = (MapView) v.findViewById(R.id.map_view);
        setupStatesView(v);

        // The saved state is handed to the map view before the map is requested.
        mapView.onCreate(savedInstanceState);
        MapsSetup.initialize(getActivity().getApplicationContext(), null, null);
        // The map arrives later through the callback, so facebookMap is still null when this
        // method returns.
        mapView.getMapAsync(new MapReadyCallback(this));
        return v;
    }


    @Override
    public boolean handleBackPressed() {
        // Always returns false.
        return false;
    }

    @Override
    public void onPause() {
        // The event is logged only if there was at least one interaction. The count is then reset,
        // so each pause reports only the interactions since the previous pause; for example, three
        // interactions produce num_interactions "3" and then 0.
        if (this.interactionCount > 0) {
            HashMap metadata = new HashMap();
            metadata.put("num_interactions", Integer.toString(this.interactionCount));
            analyticsLogger.createEventWithMetadata(
                    getContext(), AnalyticsEvent.MAP_INTERACTION.toString(), metadata)
                    .log();
            this.interactionCount = 0;
        }
        super.onPause();
    }

    @Override
    public void onNavigateClick() {
        // Does nothing unless the selected marker maps to a known venue.
        if (selectedMarker != null) {
            final VenueLocation selectedLocation = findHotspotForMarker(selectedMarker);
            if (selectedLocation != null) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.get_directions_interstitial_title);
                builder.setMessage(R.string.get_directions_interstitial_message);
                builder.setNegativeButton(R.string.get_directions_interstitial_neg_button,
                        new DirectionsCancelListener(this));
                builder.setPositiveButton(R.string.get_directions_interstitial_pos_button,
                        new DirectionsConfirmListener(this, selectedLocation));
                // The dialog's buttons are handled by DirectionsCancelListener and
                // DirectionsConfirmListener.
                builder.create().show();

                // The event is logged when the dialog opens, whatever button is pressed later. Any
                // venue that is not a HotspotLocation is logged as a retailer click.
                AnalyticsEvent e = selectedLocation instanceof HotspotLocation ?
                        AnalyticsEvent.MAP_HOTSPOT_GET_DIRECTIONS_CLICKED :
                        AnalyticsEvent.MAP_RETAILER_GET_DIRECTIONS_CLICKED;
                HashMap metadata = new HashMap<>();
                metadata.put("id", selectedLocation.id);
                analyticsLogger.createEventWithMetadata(getContext(), e.toString(), metadata).log();
            }
        }
    }

    @Override
    public void onDismiss() {
        // Dials the selected venue's phone number and logs MAP_RETAILER_CALL_CLICKED with its id.
        // Hotspots, unknown markers and an empty selection are ignored.
        if (selectedMarker != null) {
            final VenueLocation selectedLocation = findHotspotForMarker(selectedMarker);
            if (selectedLocation != null && selectedLocation instanceof RetailerLocation) {
                SystemUtil.dialNumber(getContext(), ((RetailerLocation) selectedLocation).phoneNumber);
                final HashMap metadata = new HashMap<>();
                metadata.put("retailer_id", selectedLocation.id);
                analyticsLogger.createEventWithMetadata(
                        getContext(), AnalyticsEvent.MAP_RETAILER_CALL_CLICKED.toString(), metadata)
                        .log();
            }
        }
    }

    /**
     * Has no effect before setupMarkers has built idToMarker, because getMarkerFromIntent then
     * returns null and keeps the extra.
     */
    @Override
    public void handleIntent(Intent intent) {
        // Select the marker named in the intent, if any
        selectMarkerFromIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are injected before super.onCreate, so eventBus, the logger and the other
        // dependencies are set before onCreateView or setupMap use them.
        injectMembers(getContext(), this);
        super.onCreate(savedInstanceState);

        locationSubscriber = new LocationsUpdatedSubscriber(this);
    }

    @Override
    public void onDestroyView() {
        // customerStateSubscriber is created again in every onCreateView, so each view unregisters
        // its own. locationSubscriber is created once in onCreate and registered in setupMap. The
        // markers belong to this view's map, so the next map's setupMarkers places its own.
        super.onDestroyView();

        // Because idToMarker becomes null, the next setupMarkers call for a new map builds fresh
        // markers instead of returning early.
        mapView = null;
        facebookMap = null;
        markerHotspots = null;
        idToMarker = null;
        selectedMarker = null;
        infoPane = null;
        statesView = null;

        a_2.b(TAG, "onDestroyView - Unregistering eventbus");
        eventBus.unregister(locationSubscriber);
        eventBus.unregister(customerStateSubscriber);
    }

    /**
     * Sets up the markers, the map listeners and the marker selected by the launch intent.
     */
    final void setupMap() {
        // Markers must exist before selectMarkerFromIntent runs below, since marker lookup goes
        // through idToMarker.
        setupMarkers();

        // Turns on the my-location layer but hides its built-in button.
        facebookMap.setMyLocationEnabled(true);
        facebookMap.getUiSettings().setMyLocationButtonEnabled(false);

        // Registered once per setupMap call and balanced by the unregister in onDestroyView.
        eventBus.register(locationSubscriber);
        facebookMap.setOnMyLocationChangeListener(new UserLocationListener(this));
        facebookMap.setOnCameraChangeListener(new CameraMoveListener(this));

        // If we were launched with an intent handle it to center under a marker
        selectMarkerFromIntent(getActivity().getIntent());

        // If the map has no user location, fall back to a stored location when enabled
        if (facebookMap.getMyLocation() == null) {
            a_2.b(TAG, "User location is null");
            // The fallback runs only when the map has no location and this gatekeeper evaluates
            // true. The check uses evaluateWithoutLogging.
            if (experimentFlags.create("xwf_customer_app_enable_location_fallback", MapConstants.locationFallbackGatekeeper)
                    .evaluateWithoutLogging()) {
                a_2.b(TAG, "My location returned null, falling back to XWF provided location");
                fetchFallbackLocation();
            }
        }
    }

    @SuppressLint({"BadSuperClassAsyncTask.FbAsyncTask"})
    private void fetchFallbackLocation() {
        // Loads the fallback location in the background
        new LastLocationTask(this).executeOnExecutor(executor);
    }

    private static final void injectMembers(
            final Context context,
            final CustomerMapFragment fragment) {
        // The static flag com.facebook.g.j.a chooses between filling the fields directly through
        // injectFields and going through bc.a.
        if (com.facebook.g.j.a) {
            injectFields(bc.get(context), fragment);
        } else {
            bc.a(CustomerMapFragment.class, fragment, context);
        }
    }

    void updateUserLocation(Location location, boolean afterTouch) {
        // The location is stored before centring, because centerCameraOnClosestHotspots returns
        // early while lastUserLocation is null. Only the first fix moves the camera, and it jumps
        // without animation.
        if (lastUserLocation == null) {
            // First location: center the camera on the closest hotspots
            lastUserLocation = location;
            centerCameraOnClosestHotspots(false);
        }

        // Later fixes only replace the stored location and never move the camera.
        lastUserLocation = location;
        if (afterTouch) {
            // Update the distance to the closest hotspot
            broadcastClosestHotspotDistance();
        }
    }

    /**
     * Called from each onCreateView. It shows the current customer state at once, then subscribes
     * so later changes reach the view.
     */
    private void setupStatesView(View view) {
        statesView = (XWFCustomerStatesView) view.findViewById(R.id.customer_states_view);
        statesView.setVisibility(View.VISIBLE);
        statesView.setCustomerState(customerStateProvider.getCustomerState());
        customerStateSubscriber = new CustomerStateSubscriber(this);
        eventBus.register(customerStateSubscriber);
    }

    void selectMarker(Marker marker) {
        // Deselect the previous marker, then select the new one
        if (selectedMarker != null) {
            hideInfoPane();
            updateMarkerIcon(selectedMarker, false);
        }
        if (marker != null) {
            showInfoPane(marker);
            updateMarkerIcon(marker, true);
        }
        selectedMarker = marker;
    }

    /**
     * The icon is chosen by venue type and selection state, and the bitmap is decoded on every
     * call. Markers with no venue, or a type that is neither HOTSPOT nor RETAILER, keep their
     * icon.
     */
    private void updateMarkerIcon(Marker marker, boolean info) {
        VenueLocation loc = findHotspotForMarker(marker);
        if (loc != null){
          if (loc.getType() == LocationType.HOTSPOT) {
              marker.setIcon(IconFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                      info ? R.drawable.marker_hs_selected : R.drawable.marker_hs_idle)));
          } else if (loc.getType() == LocationType.RETAILER) {
              marker.setIcon(IconFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                      info ? R.drawable.marker_retailer_selected : R.drawable.marker_retailer_idle)));
          }
        }
    }

    /**
     * Places the hotspot and retailer markers on the map.
     * Synchronized so that markers are only placed once even if several threads call this.
     */
    @SuppressLint({"BadMethodUse-android.graphics.BitmapFactory.decodeResource"})
    final synchronized void setupMarkers() {
        a_2.b(TAG, "Starting setup markers");

        // A non-null idToMarker means the current map already has markers; onDestroyView resets it
        // to null for the next map.
        if (idToMarker != null) {
            a_2.d(TAG, "mIDsMarker is not null, already have locations, skipping setupMarkers");
            return;
        }

        List<HotspotLocation> hotspots = LocationUtils.loadHotspotLocations(getContext());
        List<RetailerLocation> retailers = LocationUtils.loadRetailerLocations(getContext());

        // If either list fails to load, both maps stay null and no click listeners are set, so a
        // later call tries again.
        if (hotspots == null || retailers == null) {
            a_2.d(TAG, "getLocations returned null, skipping setupMarkers");
            return;
        }

        // Both maps must exist before addMarkersToMap, which writes into them.
        markerHotspots = new HashMap();
        idToMarker = new HashMap();

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // The order matters for duplicate ids: retailers are added second, so they win in
        // idToMarker.
        addMarkersToMap(hotspots, R.drawable.marker_hs_idle, boundsBuilder);
        addMarkersToMap(retailers, R.drawable.marker_retailer_idle, boundsBuilder);

        // Frames every placed marker with a padding of 200.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200);
        programmaticMove = false;
        facebookMap.moveCamera(update);

        // Marker and map click listeners are attached only after loading succeeds.
        facebookMap.setOnMarkerClickListener(new MarkerClickListener(this));
        facebookMap.setOnMapClickListener(new MapClickListener(this));
    }

    @SuppressLint({"BadMethodUse-android.graphics.BitmapFactory.decodeResource"})
    private void addMarkersToMap(List<? extends VenueLocation> locations,
                                 int iconResource,
                                 LatLngBounds.Builder boundsBuilder) {
        if (markerHotspots == null || idToMarker == null) {
            // This should not happen
            a_2.e(TAG, "Tried to addMarkersToMap with uninitialized HashMaps!");
        }

        // One decoded icon is shared by every marker in this call.
        final com.facebook.android.maps.model.Icon icon =
                IconFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), iconResource));
        for (VenueLocation loc : locations) {
            LatLng latLng = new LatLng(loc.latitude, loc.longitude);
            // Each marker is anchored at its centre and titled with the venue name. It is then
            // recorded in both maps, and its position widens the bounds.
            Marker marker = facebookMap.addMarker(new MarkerOptions()
                    .setTitle(loc.name)
                    .setPosition(latLng)
                    .setAnchor(0.5f, 0.5f)
                    .setIcon(icon));

            markerHotspots.put(marker, loc);
            idToMarker.put(loc.id, marker);
            boundsBuilder.include(latLng);
        }
    }

    private void hideInfoPane() {
        infoPane.setVisibility(View.GONE);
    }

    private void centerCameraOnClosestHotspots(boolean shouldAnimate) {
        if (lastUserLocation == null) {
            a_2.d(TAG, "Tried to centerCameraOnClosestHotspots without mLastUserLocation being initiated");
            return;
        }
        if (facebookMap == null) {
            a_2.e(TAG, "Tried to centerCameraOnClosestHotspots without mFacebookMap being initiated");
            return;
        }
        if (markerHotspots == null) {
            a_2.d(TAG, "Tried to centerCameraOnClosestHotspots without mMarkersLocationData being initiated");
            return;
        }

        // Limit handed to LocationUtils.prioritize. The venues come from markerHotspots, so
        // retailers are candidates as well as hotspots.
        int max = 5;

        Collection<VenueLocation> sorted = LocationUtils.prioritize(
                new ArrayList(markerHotspots.values()),
                lastUserLocation.getLatitude(),
                lastUserLocation.getLongitude(),
                max);

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (VenueLocation hs : sorted) {
            boundsBuilder.include(new LatLng(hs.latitude, hs.longitude));
        }
        // The user's own position is added to the bounds, so the camera frames the user together
        // with the chosen venues.
        boundsBuilder.include(new LatLng(lastUserLocation.getLatitude(), lastUserLocation.getLongitude()));

        final CameraUpdate update = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200);
        programmaticMove = false;
        // refreshContent animates the camera, while the first location fix from updateUserLocation
        // jumps it.
        if (shouldAnimate) {
            facebookMap.animateCamera(update);
        } else {
            facebookMap.moveCamera(update);
        }
    }


    private void broadcastClosestHotspotDistance() {
        if (markerHotspots == null || lastUserLocation == null) {
            a_2.b(TAG,
                    "Tried to broadcastDistanceFromHotspotUpdatedEvent without mMarkersLocationData or mLastUserLocation being initiated");
            return;
        }

        // Only broadcast occasionally
        if (Math.abs(clock.now() - lastDistanceBroadcastTime) < 10000L) {
            return;
        }
        // The timestamp is stored before the distance is computed, so the next call is throttled
        // even though this one is still running.
        lastDistanceBroadcastTime = clock.now();

        Collection<VenueLocation> locations = markerHotspots.values();
        float distance = Float.MAX_VALUE;
        for (VenueLocation loc : locations) {
            // Only hotspots count; retailers are skipped. With no hotspots at all, Float.MAX_VALUE
            // is still posted.
            if (loc.getType() == LocationType.HOTSPOT) {
                float []sub = new float[1];
                // Location.distanceBetween writes the distance in metres into sub[0].
                Location.distanceBetween(
                        lastUserLocation.getLatitude(), lastUserLocation.getLongitude(),
                        loc.latitude, loc.longitude,
                        sub);
                // Keeps the running minimum; for example, 300 followed by 120 leaves 120.
                distance = distance > sub[0] ? sub[0] : distance;
            }
        }

        a_2.b(TAG, "Broadcasting distance from closest HS: %f", distance);
        eventBus.post(new DistanceModel(distance));
    }

    /**
     * Given the map marker passed in args the appropriate info pane is shown
     */
    private void showInfoPane(Marker marker) {
        // Hides the pane first, so a marker with no venue leaves the pane hidden.
        hideInfoPane();

        VenueLocation location = findHotspotForMarker(marker);
        if (location != null){
            InfoPane pane = InfoPaneFactory.createInfoPane(getContext(), location);
            // The pane's button callbacks come back to this fragment through
            // InfoPaneClickListener.
            pane.setInfoPaneViewClickListeners(this);

            // Clears the previous pane so that only one is shown at a time.
            infoPane.removeAllViews();
            infoPane.addView(pane);
            infoPane.setVisibility(View.VISIBLE);
        }
    }

    private void selectMarkerFromIntent(Intent intent) {
        Marker marker = getMarkerFromIntent(intent);
        if (marker != null) {
            a_2.c(TAG, "Selecting marker from intent!");

            // The camera is centred first, then the marker is selected and its pane shown.
            centerCameraOnMarker(marker);
            selectMarker(marker);
        }
    }

    /**
     * Returns the marker object associated with the intent.
     *  Null if no marker found
     */
    protected Marker getMarkerFromIntent(Intent intent) {
        Marker targetMarker = null;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Bundle.getLong returns 0 when the key is absent, so 0 means no marker was requested.
            long markerId = extras.getLong("target_marker_id_extra");
            // The extra is removed only once idToMarker exists, so an intent handled before the
            // markers are placed keeps its id for the call from setupMap. Once the extra is
            // removed it is gone even if the id has no marker.
            if (markerId != 0 && idToMarker != null) {
                // Remove the extra so it is only used once
                intent.removeExtra("target_marker_id_extra");
                a_2.c(TAG, "Map fragment received markerId from intent! ", markerId);
                targetMarker = idToMarker.get(markerId);
            }
        }

        return targetMarker;
    }

    private void centerCameraOnMarker(Marker marker) {
        if (facebookMap == null) {
            a_2.e(TAG, "Tried to centerCameraOnMarker without mFacebookMap being initiated");
            return;
        }

        // Centres the camera on the marker at zoom 17 and animates the move.
        CameraPosition position = new CameraPosition.Builder()
            .target(marker.getPosition())
        .zoom(17.0f)
            .build();

        programmaticMove = false;
        facebookMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    private VenueLocation findHotspotForMarker(Marker marker) {
        // Returns the venue of either type, or null when the maps have been cleared or the marker
        // is not known.
        return markerHotspots == null ?  null : markerHotspots.get(marker);
    }

    /**
     * The same injector object is also cast to Injector and to InjectionContext, so it must
     * implement both.
     */
    public static final void injectFields(final bl injectorLike, final CustomerMapFragment fragment) {
        fragment.eventBus = SessionlessEventBus.getInstance(injectorLike);
        fragment.analyticsLogger = AnalyticsLogger.getInstance(injectorLike);
        fragment.customerStateProvider = CustomerStateManager.getInstance((com.facebook.inject.Injector) injectorLike);
        fragment.customerApi = CustomerApi.getInstance(injectorLike);
        fragment.executor = AppModule.getExecutorService(injectorLike);
        // Time since boot; broadcastClosestHotspotDistance uses it for its 10000 throttle.
        fragment.clock = TimeModule.getRealtimeSinceBootClock((com.facebook.injection.InjectionContext) injectorLike);
        fragment.experimentFlags = GatekeeperExperiment.getFactory(injectorLike);
    }

    @Override
    public void onStop() {
        // Save the last known user location
        LocationUtils.saveLocation(getContext(), lastUserLocation, "last_user_location");
        super.onStop();
    }
}
