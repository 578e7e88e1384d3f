/*
 * Internal debug settings screen for the customer app. It shows DebugPreferenceFragment and a menu
 * of test actions: picking a partner, fetching notifications, firing a geofence event for the
 * first stored hotspot, running network tests, reloading config or location data, forcing an app
 * update, and opening the virtual lighthouse screen. The menu appears only when
 * LocaleConstants.debugEnabled is true. On API 18 and later, a gatekeeper listener and the
 * TERTIARY_FLAG value decide whether the lighthouse item shows. Dependencies are injected before
 * the base class's onCreate.
 */
package com.sybera.customer;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.sybera.common.AppModule;
import com.sybera.common.AppUpdater;
import com.sybera.common.BaseInternPreferenceActivity;
import com.sybera.common.ConfigFetcher;
import com.sybera.common.DebugPreferenceFragment;
import com.sybera.common.InternalPartnerSelectionActivity;
import com.sybera.common.location.LocationUtils;
import com.sybera.common.location.VenueLocation;
import com.sybera.customer.service.CustomerGeofenceIntentService;
import com.sybera.customer.service.CustomerLocationService;
import com.sybera.customer.service.PushNotificationService;
import com.sybera.network_monitoring.VisualizeTestsActivity;
import com.facebook.R;
import com.facebook.build.InjectionMode;
import com.facebook.gk.GatekeeperModule;
import com.facebook.gk.store.GatekeeperListener;
import com.facebook.gk.store.GatekeeperStore;
import com.facebook.gk.store.GatekeeperStoreManager;
import com.facebook.gk.storebindings.StoreModule;
import com.facebook.inject.Injector;
import com.facebook.inject.InjectorProvider;
import com.facebook.intent.launch.IntentLauncher;

import java.util.List;

public class CustomerInternPreferenceActivity extends BaseInternPreferenceActivity {

    private GatekeeperStore gkStore;
    private GatekeeperStoreManager gkStoreManager;
    private ConfigFetcher configFetcher;
    private AppUpdater appUpdater;

    /**
     * Stays null until the menu is first created; being non-null is what stops onCreateOptionsMenu
     * from adding a second listener.
     */
    private GatekeeperListener gatekeeperListener;

    @Override
    protected Fragment createPreferenceFragment() {
        return new DebugPreferenceFragment();
    }

    @Override
    protected int getMenuResource() {
        return R.menu.internal_menu;
    }

    /**
     * The force flag is set before the check, so the check runs with forcing on; nothing here
     * resets the flag afterwards.
     */
    protected void forceAppUpdate() {
        appUpdater.setForceAppUpdate(true);
        appUpdater.checkForUpdate();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so all four injected fields are set before
        // anything the base onCreate calls back into.
        injectDependencies(this, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Returning false hides the menu entirely when debug is off, and the gatekeeper listener
        // is then never registered.
        if (!LocaleConstants.debugEnabled) {
            return false;
        }

        // The listener is registered only on API 18 and later, matching the visibility check in
        // onPrepareOptionsMenu, and once: the menu it rebuilds comes back here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && gatekeeperListener == null) {
            gatekeeperListener = new com.sybera.customer.GatekeeperListener(this);
            gkStoreManager.addListener(gatekeeperListener, GatekeeperFlags.TERTIARY_FLAG);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Each branch either returns true itself or, after doing its work, falls through to
        // super.onOptionsItemSelected at the end.
        if (menuItem.getItemId() == R.id.action_choose_partner) {
            IntentLauncher.launch(new Intent(this, InternalPartnerSelectionActivity.class), this);
            return true;
        } else if (menuItem.getItemId() == R.id.action_fetch_notifs) {
            final Intent intent = new Intent(this, PushNotificationService.class);
            startService(intent);
        } else if (menuItem.getItemId() == R.id.trigger_geofence) {
            // Only the first hotspot is used. A null or empty list ends with a toast, and no
            // service is started.
            final List<VenueLocation> hotspots = LocationUtils.loadHotspotLocations(this);

            if (hotspots == null || hotspots.isEmpty()) {
                Toast.makeText(this, "No hotspots defined", Toast.LENGTH_LONG).show();
                return true;
            }

            final com.google.android.gms.location.Geofence geofence =
                    GeofenceManager.buildDefaultGeofence(hotspots.get(0));
            final ParcelableGeofenceList geofenceList = new ParcelableGeofenceList(this, geofence);

            final Intent geofenceIntent = new Intent(this, CustomerGeofenceIntentService.class);
            // The extra key is the one the Play services location library uses for geofence lists.
            geofenceIntent.putExtra("com.google.android.location.intent.extra.geofence_list", geofenceList);
            IntentLauncher.startService(geofenceIntent, this);
            return true;
        } else if (menuItem.getItemId() == R.id.action_crash) {
            throw new NullPointerException("test test");
        } else if (menuItem.getItemId() == R.id.action_run_tests) {
            VisualizeTestsActivity.start(this);
            return true;
        } else if (menuItem.getItemId() == R.id.action_reload_config) {
            // The arguments true, false go to refreshConfigIfSession. MainActivity.onResume passes
            // false, false instead.
            configFetcher.refreshConfigIfSession(this, true, false);
        } else if (menuItem.getItemId() == R.id.action_force_app_update) {
            Toast.makeText(this, "Forcing app update!", Toast.LENGTH_LONG).show();
            forceAppUpdate();
        } else if (menuItem.getItemId() == R.id.action_reload_locations_data) {
            Intent intent = new Intent(getApplicationContext(), CustomerLocationService.class);
            // force_update marks this as a reload request. MainActivity starts the same service
            // with a locale_change extra instead.
            intent.putExtra("force_update", true);
            IntentLauncher.startService(intent, getApplicationContext());
        } else if (menuItem.getItemId() == R.id.action_virtual_lighthouse) {
            IntentLauncher.launch(new Intent(this, VirtualLighthouseActivity.class), this);
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // This must agree with onCreateOptionsMenu: when debug is off, both return false.
        if (!LocaleConstants.debugEnabled) {
            return false;
        }

        // On API 18 and later, the lighthouse item's visibility follows TERTIARY_FLAG, and it is
        // hidden when the store has no value. Below 18, the item keeps the visibility set by the
        // menu resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            menu.findItem(R.id.action_virtual_lighthouse)
                    .setVisible(gkStore.get(GatekeeperFlags.TERTIARY_FLAG, false));
        }

        return true;
    }

    private static final void injectDependencies(final Context context, final CustomerInternPreferenceActivity instance) {
        if (InjectionMode.useStaticInjection) {
            injectDependenciesFromBinder(InjectorProvider.get(context), instance);
        } else {
            InjectorProvider.injectMembers(CustomerInternPreferenceActivity.class, instance, context);
        }
    }

    /**
     * Fills the four injected fields. gatekeeperListener is created later, in onCreateOptionsMenu.
     */
    public static final void injectDependenciesFromBinder(final Injector provider, final CustomerInternPreferenceActivity instance) {
        instance.gkStore = GatekeeperModule.getGatekeeperStore(provider);
        instance.gkStoreManager = StoreModule.getStore(provider);
        instance.configFetcher = AppModule.getAppConfig(provider);
        instance.appUpdater = AppUpdater.getInstance(provider);
    }
}
