/*
 * Main customer screen. onCreate injects dependencies and loads initial config. It then shows
 * either a single web view container or, when the enable_map_tab flag is on, a two-tab pager
 * (account web view and map) with GNSS status and state-change listeners. It logs a launch event
 * with installer and referrer, requests a homescreen shortcut once, schedules the location service
 * and subscribes a config-retry listener. New intents re-log the launch and are routed to a tab
 * and to every fragment. onResume refreshes config and connects geofencing; onDestroy unregisters
 * what onCreate registered.
 */
package com.sybera.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.sybera.common.AppModule;
import com.sybera.common.BaseActivity;
import com.sybera.common.ConfigFetcher;
import com.sybera.common.BaseFragment;
import com.sybera.common.InstallerUtil;
import com.sybera.common.PrefsStore;
import com.sybera.common.WifiUtil;
import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.customer.experiment.BooleanExperiment;
import com.sybera.customer.experiment.BooleanExperimentFactory;
import com.sybera.customer.experiment.GatekeeperExperiment;
import com.sybera.customer.experiment.GatekeeperExperimentFactory;
import com.sybera.customer.logging.AnalyticsEvent;
import com.sybera.customer.logging.AnalyticsLogger;
import com.sybera.customer.map.CustomerMapFragment;
import com.sybera.customer.model.ActiveModel;
import com.sybera.customer.service.CustomerLocationService;
import com.sybera.customer.state.CustomerStateManager;
import com.facebook.R;
import com.facebook.build.InjectionMode;
import com.facebook.debug.log.Logger;
import com.facebook.inject.Injector;
import com.facebook.inject.InjectorProvider;
import com.facebook.intent.launch.IntentLauncher;
import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Map;

/**
 * Main activity for the customer app.
 */
public class MainActivity extends BaseActivity implements GpsStatus.Listener {

    AnalyticsLogger eventLogger;
    private SessionlessEventBus eventBus;
    private GatekeeperExperimentFactory experiments;
    private BooleanExperimentFactory featureFlags;
    private CustomerStateManager customerStateManager;
    private GeofenceManager geofenceManager;
    private ConfigFetcher configFetcher;

    /**
     * Both subscribers are created by onCreate's helpers and unregistered in onDestroy.
     * stateChangeSubscriber stays null when the map tab is off.
     */
    private BusSubscriber locationSubscriber;
    private BusSubscriber stateChangeSubscriber;
    /**
     * Null means enable_map_tab has not been evaluated yet. After the first read the value is
     * fixed for this activity, so the layout choice and later tab checks agree.
     */
    private Boolean mapTabEnabledCache = null;

    static final Class TAG = MainActivity.class;

    /**
     * These three are set only in setupTabs and stay null when the map tab is off; callers check
     * tabLayout, tabs or pagerAdapter before use.
     */
    CustomerPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    StatusInfo[] tabs;

    /**
     * Selects the tab and also marks its custom view selected, so the selectors in the custom tab
     * layout show the selected state. It does nothing when tabs were never built.
     */
    private void selectTab(int tabIndex) {
        if (tabLayout != null) {
            tabLayout.getTabAt(tabIndex).select();
            tabLayout.getTabAt(tabIndex).getCustomView().setSelected(true);
        }
    }

    /**
     * The platform reports GPS start and stop to GnssStatus callbacks only (GpsStatus listeners
     * are refused from API 30); this one hands them to onGpsStatusChanged.
     */
    private final GnssStatus.Callback gnssStatusCallback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            onGpsStatusChanged(GpsStatus.GPS_EVENT_STARTED);
        }

        @Override
        public void onStopped() {
            onGpsStatusChanged(GpsStatus.GPS_EVENT_STOPPED);
        }
    };

    /**
     * Posts an event when GPS starts or stops.
     */
    @Override
    public void onGpsStatusChanged(final int event) {
        // Only start and stop are forwarded; any other event code falls through the switch and
        // posts nothing.
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED:
                eventBus.post(new ActiveModel(true));
                break;
            case GpsStatus.GPS_EVENT_STOPPED:
                eventBus.post(new ActiveModel(false));
                break;
        }
    }

    private void trackLaunch(final Intent intent) {
        // installer_package is always added, possibly as null. ref is added only when the intent
        // has a non-empty ref extra, such as ref=homescreen from the shortcut below.
        final Map<String, String> metadata = new HashMap<>();
        final String installerPackage = InstallerUtil.getInstallerPackage(this);
        metadata.put("installer_package", installerPackage);

        if (intent != null) {
            final String referrer = intent.getStringExtra("ref");
            Logger.debug(TAG, "IMPACT! ref=%s", referrer);
            if (!Strings.isNullOrEmpty(referrer)) {
                metadata.put("ref", referrer);
            }
        }

        eventLogger.createEventWithMetadata(this,
                                            AnalyticsEvent.MAIN_ACTIVITY_LAUNCHED.toString(),
                                            metadata).log();
        // Notification clicks are logged as a separate event, after the launch event.
        trackNotificationClick(intent);
    }

    private void trackNotificationClick(final Intent intent) {
        final String tag = intent.getStringExtra("notif_tag");
        // The action and notif_tag must both be non-empty before the action is compared; otherwise
        // no click event is logged.
        if (Strings.isNullOrEmpty(intent.getAction()) || Strings.isNullOrEmpty(tag)) {
            return;
        }

        if (intent.getAction().equals("com.sybera.customer.receiver.NOTIF_CLICKED")) {
            // Naming example: notif_tag "promo" gives the NOTIF_CLICKED event's string followed by
            // "_promo", so each tag yields its own event name.
            eventLogger.createEvent(this,
                                    AnalyticsEvent.NOTIF_CLICKED + "_" + tag).log();
        }
    }

    /**
     * Subscribes the state change listener to the event bus. onDestroy unregisters it.
     */
    private void registerStateChangeListener() {
        stateChangeSubscriber = new StateChangeListener(this);
        eventBus.register(stateChangeSubscriber);
    }

    private void startLocationService() {
        // Whether anything is scheduled depends on the service's own enabled check; the
        // config-retry subscriber is registered either way.
        CustomerLocationService.scheduleIfEnabled(this);

        locationSubscriber = new ConfigRetryListener(this);
        eventBus.register(locationSubscriber);
    }

    private void setupTabs() {
        // Array order defines positions: index 0 is the account web view and index 1 the map.
        // selectTab and target_tab_extra values use these positions.
        tabs = new StatusInfo[]{
                new StatusInfo(R.string.account_nav_button,
                               com.facebook.R.drawable.nav_account_icon_selector,
                               new CustomerWebViewFragment()),
                new StatusInfo(R.string.find_wifi_nav_button,
                               com.facebook.R.drawable.nav_map_icon_selector,
                               new CustomerMapFragment())
        };

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new CustomerPagerAdapter(f(), this, tabs);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // setupWithViewPager creates one tab per adapter page, so tab i lines up with tabs[i]
        // below.
        tabLayout.setupWithViewPager(viewPager);
        setupTabViews();
    }

    private void setupTabViews() {
        // Custom views must be set after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter. iconRes is drawn above the title.
        for (int i = 0; i < tabs.length; i++) {
            LayoutInflater inflater = LayoutInflater.from(this);
            TextView tabTextView = (TextView) inflater.inflate(R.layout.nav_custom_tab, null);
            tabTextView.setText(getBaseContext().getResources().getString(tabs[i].titleRes));
            tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, tabs[i].iconRes, 0, 0);

            tabLayout.getTabAt(i).setCustomView(tabTextView);
            tabTextView.setOnClickListener(new TabClickListener(this, i));
        }

        // The default tab is selected only after the custom views exist, since selectTab also sets
        // the custom view's selected state.
        selectDefaultTab();
    }

    private void selectDefaultTab() {
        // Off the express SSID with the xwf_app_dynamic_default_tab experiment true, the map (1)
        // opens. On the express SSID, && short-circuits, so the experiment is neither evaluated
        // nor logged and the account tab (0) opens.
        if (!WifiUtil.isSsidExpress(this) &&
                experiments.create("xwf_app_dynamic_default_tab",
                                   GatekeeperFlags.SECONDARY_FLAG)
                        .evaluateAndLog()) {
            selectTab(1); /* map */
        } else {
            selectTab(0); /* user account */
        }
    }

    private boolean isMapTabEnabled() {
        if (mapTabEnabledCache == null) {
            mapTabEnabledCache = featureFlags.create("enable_map_tab").evaluateAndLog();
        }

        return mapTabEnabledCache;
    }

    private void installHomescreenShortcut() {
        // Runs once per install. The flag is written after the broadcast, whether or not the
        // launcher acted on it.
        if (PrefsStore.getBoolean(this, "homescreen_shortcut_installed")) {
            return;
        }

        Logger.info(TAG, "Installing homescreen shortcut");

        // The shortcut opens the splash activity with ref=homescreen, the same extra trackLaunch
        // reads as the referrer.
        final Intent shortcutIntent = new Intent(getApplicationContext(), CustomerSplashActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.putExtra("ref", "homescreen");

        final Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.xwf_customer_app_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(getApplicationContext(),
                                com.facebook.R.drawable.consumer_192));
        // INSTALL_SHORTCUT is the launcher's shortcut broadcast; duplicate=false asks the launcher
        // not to add a second icon with the same name.
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra("duplicate", false);
        getApplicationContext().sendBroadcast(intent);

        PrefsStore.putBoolean(this, "homescreen_shortcut_installed", true);
    }

    protected void handleTabIntent(final Intent intent) {
        // This needs both the extra and built tabs. The default of 0 never applies, because
        // hasExtra was checked first.
        if (intent.hasExtra("target_tab_extra") && tabLayout != null) {
            selectTab(intent.getIntExtra("target_tab_extra", 0));
        }
    }

    @Override
    protected int getLayoutResId() {
        // The cached flag picks tabbed_view (pager and tabs) or a single container for the web
        // view fragment.
        return isMapTabEnabled()
                ? R.layout.tabbed_view
                : R.layout.customer_webview_fragment_container;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.customer_web_view_fragment;
    }

    @Override
    protected void onLocaleChanged() {
        Logger.debug(TAG, "Locale changed in MainActivity");

        // A locale change logs an event and restarts the location service with locale_change=true,
        // through the application context.
        eventLogger.createEvent(this, AnalyticsEvent.LOCALE_CHANGED.toString()).log();

        Intent intent = new Intent(getApplicationContext(), CustomerLocationService.class);
        intent.putExtra("locale_change", true);
        IntentLauncher.startService(intent, getApplicationContext());
    }

    @Override
    protected Class getTargetActivity() {
        return CustomerInternPreferenceActivity.class;
    }

    @SuppressLint({ "LocationManagerUse", "MissingPermission"})
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection and loadInitialConfig come before super.onCreate, so the fields and initial
        // config exist for anything the base onCreate calls back into.
        injectDependencies(this, this);
        configFetcher.loadInitialConfig();
        super.onCreate(savedInstanceState);

        // Map-tab mode only. The plain layout has no pager, so tabs, state subscribers and the
        // GNSS callback are all skipped.
        if (isMapTabEnabled()) {
            setupTabs();
            customerStateManager.registerSubscribers();
            registerStateChangeListener();

            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Paired with the unregister in onDestroy. Start and stop reach onGpsStatusChanged
            // through gnssStatusCallback.
            locationManager.registerGnssStatusCallback(gnssStatusCallback);
        }

        trackLaunch(getIntent());
        installHomescreenShortcut();
        startLocationService();
        Logger.info(TAG, "Created main activity.");

        // Tab routing comes last, after setupTabs may have run; without tabs, handleTabIntent does
        // nothing.
        handleTabIntent(getIntent());
    }

    @SuppressLint("LocationManager")
    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: both bus subscribers, the state manager's subscribers, then
        // the GNSS callback, all before super.onDestroy.
        eventBus.unregister(locationSubscriber);
        eventBus.unregister(stateChangeSubscriber);
        customerStateManager.unregisterSubscribers();

        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationManager.unregisterGnssStatusCallback(gnssStatusCallback);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(TAG, "onNewIntent handling intent %s", intent);
        trackLaunch(intent);

        // Every fragment in tabs receives the intent, not only the selected one.
        if (isMapTabEnabled() && tabs != null) {
            handleTabIntent(intent);

            for (StatusInfo tab : tabs) {
                tab.fragment.handleIntent(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume with both flags false, unlike the intern screen's manual reload,
        // which passes true first.
        configFetcher.refreshConfigIfSession(this, false, false);
        geofenceManager.connect();
    }

    /**
     * Same pattern as the other screens: static injection through injectDependenciesFromBinder,
     * otherwise InjectorProvider.injectMembers.
     */
    private static final void injectDependencies(final Context context, final MainActivity instance) {
        if (InjectionMode.useStaticInjection) {
            injectDependenciesFromBinder(InjectorProvider.get(context), instance);
        } else {
            InjectorProvider.injectMembers(MainActivity.class, instance, context);
        }
    }

    public static final void injectDependenciesFromBinder(final Injector provider, final MainActivity instance) {
        instance.geofenceManager = GeofenceManager.getInstanceFromProvider(provider);
        instance.eventLogger = AnalyticsLogger.fromInjector(provider);
        instance.configFetcher = AppModule.getAppConfig(provider);
        instance.eventBus = SessionlessEventBus.getCached(provider);
        instance.customerStateManager = CustomerStateManager.resolve(provider);
        instance.featureFlags = BooleanExperiment.getFactory(provider);
        instance.experiments = GatekeeperExperiment.getFactory(provider);
    }

    @Override
    protected BaseFragment getCurrentFragment() {
        // In tab mode the pager's primary page counts as current; otherwise the base class
        // decides.
        return isMapTabEnabled() && pagerAdapter != null ?
                pagerAdapter.getPrimaryItem() :
                super.getCurrentFragment();
    }
}
