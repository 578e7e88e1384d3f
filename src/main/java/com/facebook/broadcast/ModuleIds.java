/*
 * Resolves the integer binding ids for this package's types. When BindingConfig.useStaticIds is
 * set, each id is read from BindingIds. Otherwise it is computed by BindingIds.fromKey from
 * com.google.b.f.a called with the type and, where given, a qualifier annotation. The fields are
 * static final, so useStaticIds is read once, when this class is first initialized, and later
 * changes to it do not alter these ids.
 */
package com.facebook.broadcast;

import android.os.Handler;
import android.os.Looper;

import com.facebook.binding.BindingConfig;
import com.facebook.binding.BindingIds;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Binding ids for this package; precomputed ids are used when enabled,
 * otherwise the id is resolved from the binding key.
 */
public final class ModuleIds {
    /**
     * getLooperFromInjector passes this id to BindingLookup.get, so it must match the id under
     * which the background looper binding is registered.
     */
    public static final int backgroundLooper = BindingConfig.useStaticIds ? BindingIds.backgroundLooper
            : BindingIds.fromKey(com.google.b.f.a(Looper.class, BackgroundQualifier.class));
    public static final int backgroundListeningExecutor = BindingConfig.useStaticIds ? BindingIds.backgroundListeningExecutor
            : BindingIds.fromKey(com.google.b.f.a(ListeningScheduledExecutorService.class, BackgroundQualifier.class));
    /**
     * This key, receiverMarker, looperMarker and handlerMarker all use ComponentMarker, so only
     * the qualifier annotation tells the four keys apart.
     */
    public static final int componentMarker = BindingConfig.useStaticIds ? BindingIds.componentMarker
            : BindingIds.fromKey(com.google.b.f.a(ComponentMarker.class, ComponentQualifier.class));
    public static final int backgroundExecutorService = BindingConfig.useStaticIds ? BindingIds.backgroundExecutorService
            : BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, BackgroundQualifier.class));
    public static final int receiverMarker = BindingConfig.useStaticIds ? BindingIds.receiverMarker
            : BindingIds.fromKey(com.google.b.f.a(ComponentMarker.class, ReceiverQualifier.class));
    /**
     * The LooperQualifier pairing gives this key a different id from the unqualified poolProvider
     * key below.
     */
    public static final int looperPoolProvider = BindingConfig.useStaticIds ? BindingIds.looperPoolProvider
            : BindingIds.fromKey(com.google.b.f.a(PoolProvider.class, LooperQualifier.class));
    public static final int backgroundScheduledExecutorService = BindingConfig.useStaticIds ? BindingIds.backgroundScheduledExecutorService
            : BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, BackgroundQualifier.class));
    public static final int looperMarker = BindingConfig.useStaticIds ? BindingIds.looperMarker
            : BindingIds.fromKey(com.google.b.f.a(ComponentMarker.class, LooperQualifier.class));
    public static final int backgroundExecutor = BindingConfig.useStaticIds ? BindingIds.backgroundExecutor
            : BindingIds.fromKey(com.google.b.f.a(Executor.class, BackgroundQualifier.class));
    /**
     * The ReceiverQualifier pairing keeps this key separate from the plain ContextHolder key.
     */
    public static final int receiverContextHolder = BindingConfig.useStaticIds ? BindingIds.receiverContextHolder
            : BindingIds.fromKey(com.google.b.f.a(ContextHolder.class, ReceiverQualifier.class));
    public static final int handlerMarker = BindingConfig.useStaticIds ? BindingIds.handlerMarker
            : BindingIds.fromKey(com.google.b.f.a(ComponentMarker.class, HandlerQualifier.class));
    /**
     * getHandlerFromInjector looks up the background handler with this id.
     */
    public static final int backgroundHandler = BindingConfig.useStaticIds ? BindingIds.backgroundHandler
            : BindingIds.fromKey(com.google.b.f.a(Handler.class, BackgroundQualifier.class));
    public static final int backgroundListeningScheduledExecutor = BindingConfig.useStaticIds ? BindingIds.backgroundListeningScheduledExecutor
            : BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, BackgroundQualifier.class));
    /**
     * This key and the keys below are built from the class alone, with no qualifier.
     */
    public static final int broadcastManagerProvider = BindingConfig.useStaticIds ? BindingIds.broadcastManagerProvider
            : BindingIds.fromKey(com.google.b.f.a(BroadcastManagerProvider.class));
    public static final int crossProcessBroadcastManager = BindingConfig.useStaticIds ? BindingIds.crossProcessBroadcastManager
            : BindingIds.fromKey(com.google.b.f.a(CrossProcessBroadcastManager.class));
    public static final int contextHolder = BindingConfig.useStaticIds ? BindingIds.contextHolder
            : BindingIds.fromKey(com.google.b.f.a(ContextHolder.class));
    public static final int poolProvider = BindingConfig.useStaticIds ? BindingIds.poolProvider
            : BindingIds.fromKey(com.google.b.f.a(PoolProvider.class));
    public static final int emptyModule = BindingConfig.useStaticIds ? BindingIds.emptyModule
            : BindingIds.fromKey(com.google.b.f.a(EmptyModule.class));
}
