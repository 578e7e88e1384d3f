/*
 * Supplies three lazily built static singletons: the background Looper, a Handler on that looper,
 * and a listening scheduled executor that posts through that handler. The getters chain through
 * binding lookups on the parent injector: the executor looks up the handler, and the handler looks
 * up the looper. Each getter first checks its volatile cache without locking. It then takes its
 * own lock and lets SingletonGuard decide whether to build, and it releases the guard in finally.
 */
package com.facebook.broadcast;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.facebook.binding.BindingLookup;
import com.facebook.common.dextricks.StartupQEsConfig;
import com.facebook.common.executors.HandlerListeningExecutor;
import com.facebook.common.executors.LooperProvider;
import com.facebook.common.executors.ThreadPriority;
import com.facebook.injection.AbstractModule;
import com.facebook.injection.Injector;
import com.facebook.injection.ProviderModule;
import com.facebook.injection.SingletonGuard;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

/**
 * Provides the background {@link Handler}, {@link Looper} and listening executor bindings.
 */
@ProviderModule
public class BroadcastModule extends AbstractModule {
    /**
     * These fields are volatile so that a value written under a lock is seen by the unlocked null
     * check in the matching getter.
     */
    private static volatile Handler cachedHandler;
    private static volatile Looper cachedLooper;
    private static volatile ListeningScheduledExecutorService cachedListeningExecutor;

    /**
     * Each cache has its own lock, so building one singleton does not hold the locks of the
     * others.
     */
    private static final Object handlerLock = new Object();
    private static final Object listeningExecutorLock = new Object();
    private static final Object looperLock = new Object();

    /**
     * Stock Handler for use in background components
     */
    @BackgroundQualifier
    @javax.inject.Singleton
    public static Handler provideHandler(@BackgroundQualifier Looper looper){
        return new Handler(looper);
    }

    /**
     * Returns the singleton handler, creating it on first use.
     */
    public static final Handler getHandler(Injector injector) {
        if (cachedHandler == null) {
            synchronized (handlerLock) {
                // acquire is given the current cache value. A null guard means nothing is built
                // here, and whatever is cached, possibly still null, is returned.
                SingletonGuard guard = SingletonGuard.acquire(cachedHandler, injector);
                if (guard != null) {
                    try {
                        // The looper comes from the background looper binding on the parent
                        // injector, looked up by id, not from a direct call to getLooper.
                        cachedHandler = provideHandler(getLooperFromInjector(injector.getParentInjector()));
                    } finally {
                        guard.release();
                    }
                }
            }
        }
        return cachedHandler;
    }

    /**
     * Looper for background broadcast handling; reuses the provider's looper when the
     * startup config enables it, otherwise starts a dedicated handler thread.
     */
    @BackgroundQualifier
    @javax.inject.Singleton
    @SuppressLint({"BadMethodUse-java.lang.Thread.start"})
    public static Looper provideLooper(LooperProvider looperProvider) {
        Looper looper;
        StartupQEsConfig currentStartupQEsConfig = StartupQEsConfig.getCurrentStartupQEsConfig();
        // A null config takes the dedicated-thread branch, the same as the flag being false.
        if (currentStartupQEsConfig != null && currentStartupQEsConfig.looperBackgroundBroadcastHandler) {
            looper = looperProvider.getLooper();

        } else {
            // Each pass through this branch creates and starts a new thread, so callers should
            // reuse the looper cached by getLooper.
            HandlerThread backgroundThread = looperProvider.newHandlerThread("BackgroundBroadcastHandler", ThreadPriority.NORMAL);
            // The thread must be started first, because HandlerThread.getLooper returns null for a
            // thread that is not alive. Once started, getLooper waits until the looper is ready.
            backgroundThread.start();
            looper = backgroundThread.getLooper();
        }
        return looper;
    }

    /**
     * Returns the singleton looper, creating it on first use.
     */
    public static final Looper getLooper(Injector injector) {
        if (cachedLooper == null) {
            synchronized (looperLock) {
                SingletonGuard guard = SingletonGuard.acquire(cachedLooper, injector);
                if (guard != null) {
                    try {
                        cachedLooper = provideLooper(LooperProvider.from(injector.getParentInjector()));
                    } finally {
                        guard.release();
                    }
                }
            }
        }
        return cachedLooper;
    }

    /**
     * ListeningExecutor backed by the background handler.
     */
    @BackgroundQualifier
    @javax.inject.Singleton
    public static ListeningScheduledExecutorService provideListeningExecutor(@BackgroundQualifier Handler handler) {
       return new HandlerListeningExecutor(handler);
    }

    /**
     * Returns the singleton listening executor, creating it on first use.
     */
    public static final ListeningScheduledExecutorService getListeningExecutor(Injector injector) {
        if (cachedListeningExecutor == null) {
            synchronized (listeningExecutorLock) {
                SingletonGuard guard = SingletonGuard.acquire(cachedListeningExecutor, injector);
                if (guard != null) {
                    try {
                        // The executor is built on the handler bound under
                        // ModuleIds.backgroundHandler in the parent injector.
                        cachedListeningExecutor = provideListeningExecutor(getHandlerFromInjector(injector.getParentInjector()));
                    } finally {
                        guard.release();
                    }
                }
            }
        }
        return cachedListeningExecutor;
    }

    /**
     * Looks up the bound background handler by binding id.
     */
    public static final Handler getHandlerFromInjector(Injector injector) {
        // The cast expects the binding to hold a Handler; an object of another type throws
        // ClassCastException.
        return (Handler) BindingLookup.get(ModuleIds.backgroundHandler, injector);
    }

    /**
     * Looks up the bound background looper by binding id.
     */
    public static final Looper getLooperFromInjector(Injector injector) {
        return (Looper) BindingLookup.get(ModuleIds.backgroundLooper, injector);
    }
}
