/*
 * Holds the integer keys for the customer app's injected types; CustomerAppConfig.getFromProvider
 * and SmsPinInterceptor.getFromProvider look objects up by them. Each key is fixed once, at class
 * initialisation. When j.a is true the key is a precomputed field of h; otherwise it is h.a
 * applied to f.a of the bound class.
 */
package com.sybera.customer;

import com.sybera.common.AppDependencies;
import com.sybera.common.ConfigFetcher;
import com.sybera.customer.logging.AnalyticsLogger;
import com.sybera.customer.api.CustomerApi;
import com.sybera.customer.experiment.BooleanExperimentFactory;
import com.sybera.customer.experiment.GatekeeperExperimentFactory;
import com.sybera.customer.notification.NotificationHelper;
import com.sybera.customer.state.CustomerStateManager;
import com.facebook.auth.viewercontext.ViewerContext;
import com.facebook.auth.viewercontext.d;
import com.facebook.g.h;
import com.facebook.g.j;
import com.google.b.f;

public final class CustomerInjectionKeys {
    public static final int viewerContextKey = j.a ? h.dA : h.a(f.a(ViewerContext.class));
    public static final int userProfileKey = j.a ? h.R : h.a(f.a(com.facebook.common.w.a.a_2.class));
    public static final int viewerContextProviderKey = j.a ? h.dB : h.a(f.a(d.class));
    /**
     * This is the only key whose f.a call takes two classes, String plus b_2; every other key
     * passes one class.
     */
    public static final int authTokenKey = j.a ? h.at : h.a(f.a(String.class, com.facebook.auth.a.b_2.class));
    /**
     * analyticsLoggerKey names the analytics2 f type that AnalyticsLoggerModule builds, while
     * customerAnalyticsLoggerKey below names the app's own AnalyticsLogger class.
     */
    public static final int analyticsLoggerKey = j.a ? h.ay : h.a(f.a(com.facebook.analytics2.logger.f.class));
    public static final int appDependenciesKey = j.a ? h.dw : h.a(f.a(AppDependencies.class));
    public static final int configFetcherKey = j.a ? h.ak : h.a(f.a(ConfigFetcher.class));
    public static final int customerConfigHandlerKey = j.a ? h.V : h.a(f.a(CustomerConfigHandler.class));
    public static final int geofenceManagerKey = j.a ? h.au : h.a(f.a(GeofenceManager.class));
    public static final int localeManagerKey = j.a ? h.L : h.a(f.a(LocaleManager.class));
    public static final int webClientProviderKey = j.a ? h.cf : h.a(f.a(CustomerWebClientProvider.class));
    /**
     * customerAppConfigKey here and smsPinInterceptorKey below are the keys that the
     * getFromProvider methods pass to com.facebook.g.f.a.
     */
    public static final int customerAppConfigKey = j.a ? h.cB : h.a(f.a(CustomerAppConfig.class));
    public static final int smsPinInterceptorKey = j.a ? h.K : h.a(f.a(SmsPinInterceptor.class));
    public static final int customerApiKey = j.a ? h.cl : h.a(f.a(CustomerApi.class));
    public static final int booleanExperimentFactoryKey = j.a ? h.bj : h.a(f.a(BooleanExperimentFactory.class));
    public static final int gatekeeperExperimentFactoryKey = j.a ? h.bI : h.a(f.a(GatekeeperExperimentFactory.class));
    public static final int customerAnalyticsLoggerKey = j.a ? h.ba : h.a(f.a(AnalyticsLogger.class));
    public static final int notificationHelperKey = j.a ? h.X : h.a(f.a(NotificationHelper.class));
    public static final int customerStateManagerKey = j.a ? h.cU : h.a(f.a(CustomerStateManager.class));
}
