/*
 * Fills the map the superclass passes in with one entry per key: an integer from InjectionKeys,
 * CustomerInjectionKeys, BindingIds or the gatekeeper and store binding classes, mapped to a
 * function that takes a bl and returns the object for that key. Most entries point at getInstance
 * methods. The two constructor references and the CustomerWebClientProvider lambda create a new
 * object each time their function runs. Map.put keeps only the last value for a key, so if two
 * constants shared an integer, the later line would win.
 */
package com.sybera.customer;

import com.facebook.bindings.BindingIds;
import com.facebook.common.executors.StoreExecutor;
import com.facebook.f.ag;
import com.facebook.f.bl;
import com.facebook.gk.GatekeeperBindings;
import com.facebook.gk.GatekeeperModule;
import com.facebook.gk.sessionless.GkSessionlessModule;
import com.facebook.gk.sessionless.SessionlessBindings;
import com.facebook.gk.storebindings.StoreBindings;
import com.facebook.gk.storebindings.StoreModule;
import com.facebook.inject.Injector;
import com.facebook.inject.InjectorLike;
import com.sybera.common.AppModule;
import com.sybera.common.AppUpdater;
import com.sybera.common.ForegroundDetector;
import com.sybera.common.InjectionKeys;
import com.sybera.common.SessionLoader;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.common.logging.BatteryMetricsLogger;
import com.sybera.common.logging.NetworkMonitoringLogger;
import com.sybera.customer.api.CustomerApi;
import com.sybera.customer.experiment.BooleanExperimentFactory;
import com.sybera.customer.experiment.GatekeeperExperimentFactory;
import com.sybera.customer.logging.AnalyticsLogger;
import com.sybera.customer.notification.NotificationHelper;
import com.sybera.customer.state.CustomerStateManager;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * The app's binding table: each key the program looks up, to the provider the program has. The
 * build names this module (com.facebook.common.g.AppBuildInfo) and the application creates it at
 * start.
 */
public class CustomerBindings extends ag {
    @Override
    protected void a(Map<Integer, Function<bl, Object>> bind) {
        // The first block binds keys from the common package's InjectionKeys.
        bind.put(InjectionKeys.graphApiClientKey, AppModule::getGraphApiClient);
        bind.put(InjectionKeys.executorServiceKey, AppModule::getCachedExecutorService);
        // Binds the cached executor provider a second time, under a key that BindingIds.idFor
        // builds from what com.google.b.f.a returns for Executor and StoreExecutor, so lookups by
        // either key reach the same method.
        bind.put(BindingIds.idFor(com.google.b.f.a(Executor.class, StoreExecutor.class)), AppModule::getCachedExecutorService);
        bind.put(InjectionKeys.httpClientKey, AppModule::provideHttpClient);
        bind.put(InjectionKeys.analyticsLoggerKey, AnalyticsLoggerModule::getAnalyticsLogger);
        // CustomerAppConfig::getInstance is also bound under customerAppConfigKey below, so both
        // keys reach one provider; CustomerConfigHandler::getInstance is bound twice in the same
        // way.
        bind.put(InjectionKeys.appDependenciesKey, CustomerAppConfig::getInstance);
        bind.put(InjectionKeys.configFetcherKey, CustomerConfigHandler::getInstance);
        bind.put(InjectionKeys.appUpdaterKey, AppUpdater::create);
        bind.put(InjectionKeys.foregroundDetectorKey, ForegroundDetector::getInstance);
        // The common key uses com.sybera.common.LocaleManager, while localeManagerKey in
        // CustomerInjectionKeys uses the unqualified LocaleManager of this package, a different
        // class.
        bind.put(InjectionKeys.localeManagerKey, com.sybera.common.LocaleManager::getInstance);
        bind.put(InjectionKeys.sessionLoaderKey, SessionLoader::getInstance);
        // Bound to the lazily built getInstance; SessionlessEventBus.getCached passes this same
        // key to f.a.
        bind.put(InjectionKeys.sessionlessEventBusKey, SessionlessEventBus::getInstance);
        bind.put(InjectionKeys.networkMonitoringLoggerKey, NetworkMonitoringLogger::getInstance);
        bind.put(InjectionKeys.batteryMetricsLoggerKey, BatteryMetricsLogger::getInstance);

        // The second block binds the customer app's own keys from CustomerInjectionKeys.
        bind.put(CustomerInjectionKeys.viewerContextProviderKey, AnalyticsLoggerModule::getViewerContext);
        bind.put(CustomerInjectionKeys.userProfileKey, AnalyticsLoggerModule::getUserProfile);
        bind.put(CustomerInjectionKeys.customerAppConfigKey, CustomerAppConfig::getInstance);
        bind.put(CustomerInjectionKeys.customerConfigHandlerKey, CustomerConfigHandler::getInstance);
        // Lambdas are used where the provider takes InjectorLike or Injector rather than bl; the
        // cast throws ClassCastException if the bl passed in is not of that type.
        bind.put(CustomerInjectionKeys.geofenceManagerKey, i -> GeofenceManager.getInstance((InjectorLike) i));
        bind.put(CustomerInjectionKeys.localeManagerKey, i -> LocaleManager.getInstance((InjectorLike) i));
        bind.put(CustomerInjectionKeys.webClientProviderKey, i -> new CustomerWebClientProvider((InjectorLike) i));
        bind.put(CustomerInjectionKeys.smsPinInterceptorKey, SmsPinInterceptor::getInstance);
        bind.put(CustomerInjectionKeys.customerApiKey, CustomerApi::getInstance);
        // Constructor references, so each run of these functions builds a new factory.
        bind.put(CustomerInjectionKeys.booleanExperimentFactoryKey, BooleanExperimentFactory::new);
        bind.put(CustomerInjectionKeys.gatekeeperExperimentFactoryKey, GatekeeperExperimentFactory::new);
        bind.put(CustomerInjectionKeys.customerAnalyticsLoggerKey, AnalyticsLogger::getInstance);
        bind.put(CustomerInjectionKeys.notificationHelperKey, i -> NotificationHelper.getInstance((Injector) i));
        bind.put(CustomerInjectionKeys.customerStateManagerKey, i -> CustomerStateManager.getInstance((Injector) i));

        // Gatekeeper keys, several of which share one provider: overrideBinding, sessionBinding
        // and writerBinding all go to provideOverrides, and defaultsBinding and configBinding both
        // go to provideDefaults.
        bind.put(GatekeeperBindings.storeContextBinding, GatekeeperModule::provideGatekeeperStore);
        bind.put(GatekeeperBindings.overrideBinding, GatekeeperModule::provideOverrides);
        bind.put(GatekeeperBindings.sessionBinding, GatekeeperModule::provideOverrides);
        bind.put(GatekeeperBindings.writerBinding, GatekeeperModule::provideOverrides);
        bind.put(GatekeeperBindings.storeBinding, GatekeeperModule::provideLocalStore);
        bind.put(GatekeeperBindings.defaultsBinding, GatekeeperModule::provideDefaults);
        bind.put(GatekeeperBindings.configBinding, GatekeeperModule::provideDefaults);
        // The sessionless gatekeeper keys follow the same pattern through GkSessionlessModule.
        bind.put(SessionlessBindings.storeContextBinding, GkSessionlessModule::provideStore);
        bind.put(SessionlessBindings.overrideBinding, GkSessionlessModule::provideOverrides);
        bind.put(SessionlessBindings.sessionBinding, GkSessionlessModule::provideOverrides);
        bind.put(SessionlessBindings.writerBinding, GkSessionlessModule::provideOverrides);
        bind.put(SessionlessBindings.storeBinding, GkSessionlessModule::provideLocalStore);
        bind.put(SessionlessBindings.defaultsBinding, GkSessionlessModule::provideDefaultSource);
        // Store keys: three go to provideMainStore and three go to provideSessionlessStore.
        bind.put(StoreBindings.storeBinding, StoreModule::provideMainStore);
        bind.put(StoreBindings.executorStoreBinding, StoreModule::provideMainStore);
        bind.put(StoreBindings.plainBinding, StoreModule::provideMainStore);
        bind.put(StoreBindings.sessionlessStoreBinding, StoreModule::provideSessionlessStore);
        bind.put(StoreBindings.sessionlessBinding, StoreModule::provideSessionlessStore);
        bind.put(StoreBindings.dualBinding, StoreModule::provideSessionlessStore);
    }
}
