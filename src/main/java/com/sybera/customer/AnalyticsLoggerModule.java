/*
 * Supplies one process-wide analytics logger of type f, built by chaining a() calls on a new
 * com.facebook.analytics2.logger.e(context) and finished by the no-argument a(). The chain adds an
 * always-true EnabledLoggingPolicy, a LoggingContext, a cl value keyed by the app's credential
 * namespace, a dj, the XWFLogUploader class and a b_2. getAnalyticsLogger creates the logger
 * lazily, once, and returns that same object afterwards.
 */
package com.sybera.customer;

import android.content.Context;

import com.sybera.common.AppDependencies;
import com.sybera.common.AppModule;
import com.sybera.common.logging.XWFLogUploader;
import com.sybera.customer.logging.LoggingContext;
import com.facebook.analytics2.logger.cl;
import com.facebook.analytics2.logger.dj;
import com.facebook.analytics2.logger.f;
import com.facebook.auth.viewercontext.d;
import com.facebook.f.bl;
import com.facebook.f.bx;

import javax.inject.Singleton;

@com.facebook.f.i
public class AnalyticsLoggerModule extends com.facebook.f.ag {
    private static volatile f instance = null;

    @Singleton
    static f createAnalyticsLogger(Context context, AppDependencies appDependencies) {
        // getCredentials() builds a new CustomerAppCredentials on each call, so the namespace is
        // read from the app_platform_id string resource at this moment.
        return new com.facebook.analytics2.logger.e(context)
                .a(new EnabledLoggingPolicy())
                .a(new LoggingContext(context, appDependencies))
                .a(cl.a(context, appDependencies.getCredentials().getNamespace()))
                .a(new dj(context))
                .a(XWFLogUploader.class)
                .a(new com.facebook.analytics2.logger.b_2())
                .a();
    }

    public static final d getViewerContext(bl injector) {
        return createViewerContext();
    }

    static d createViewerContext() {
        return null;
    }

    public static final com.facebook.common.w.a.a_2 getUserProfile(bl injector) {
        return createUserProfile();
    }

    static com.facebook.common.w.a.a_2 createUserProfile() {
        return null;
    }

    public static final f getAnalyticsLogger(bl injector) {
        // Double-checked creation: the volatile field is tested without the lock, then tested
        // again through bx.a inside it. Construction runs only when bx.a returns non-null, and
        // scope.a() runs in finally even if construction throws. Otherwise instance is returned as
        // it stands, possibly null.
        if (instance == null) {
            synchronized (f.class) {
                bx scope = bx.a(instance, injector);
                if (scope != null) {
                    try {
                        bl scopedInjector = injector.d();
                        instance = createAnalyticsLogger(com.facebook.f.am.g(scopedInjector), AppModule.getAppDependencies(scopedInjector));
                    } finally {
                        scope.a();
                    }
                }
            }
        }
        return instance;
    }
}
