/*
 * Computes, once when the class is initialized, an int binding id for each executor-related
 * injection key. Each key is a type such as ExecutorService, Handler or Looper, either paired with
 * a qualifier class or standing alone. A single static initializer fills every public static final
 * field in turn, reusing one local variable. For each key it reads BindingConfig.useStaticIds and
 * takes either a named BindingIds constant or the result of BindingIds.fromKey. Callers only read
 * the fields. These are not compile-time constants, so their values are set by the flag as read
 * while this class loads, not when callers were compiled.
 */
package com.facebook.common.executors;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.facebook.inject.BindingConfig;
import com.facebook.inject.BindingIds;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Binding ids for the executor keys. When static ids are enabled the precomputed ids are used,
 * otherwise each id is resolved from its key.
 */
public final class ExecutorBindings {
  /**
   * ScheduledExecutorService under SharedPoolQualifier. Each field in this list gets exactly one
   * value in the static block below. Java rejects a blank static final that is left unassigned or
   * assigned twice, so adding a field means adding its assignment there too.
   */
  public static final int scheduledExecutorBinding1;
  /**
   * ExecutorService under IsolatedQualifier. executorServiceBinding2 and 3 follow with
   * DelayedQualifier and UnboundedQualifier.
   */
  public static final int executorServiceBinding1;
  public static final int executorServiceBinding2;
  public static final int executorServiceBinding3;
  /**
   * ScheduledExecutorService under TimerQualifier. The same qualifier on ExecutorService is
   * executorServiceBinding12, so the numbers on these fields give no hint of which keys share a
   * qualifier.
   */
  public static final int scheduledExecutorBinding2;
  /**
   * Holds SerialExecutor under SerialQualifier. The dependencyBinding fields cover every key whose
   * type has no dedicated field prefix here, whether or not it carries a qualifier.
   */
  public static final int dependencyBinding1;
  /**
   * Looper under LooperThreadQualifier. looperBinding2 is Looper under MainThreadQualifier.
   */
  public static final int looperBinding1;
  /**
   * Every settableBinding field holds the id of a key on ListeningScheduledExecutorService. Their numbers run 1,
   * 2, 4, 5, 6, 7.
   */
  public static final int settableBinding1;
  /**
   * ExecutorService ids 4 through 6 take LooperThreadQualifier, DefaultQualifier and
   * CachedQualifier, in that order.
   */
  public static final int executorServiceBinding4;
  public static final int executorServiceBinding5;
  public static final int executorServiceBinding6;
  /**
   * ScheduledExecutorService under DelayedQualifier, the qualifier that executorServiceBinding2
   * uses on ExecutorService.
   */
  public static final int scheduledExecutorBinding3;
  /**
   * Every futureBinding field, 1 through 24, holds the id of a key on ListeningExecutorService with a
   * different qualifier.
   */
  public static final int futureBinding1;
  /**
   * ListeningExecutorService under StackSampler. futureBinding3 is the same type under
   * LooperThreadQualifier.
   */
  public static final int futureBinding2;
  public static final int futureBinding3;
  /**
   * MessageCompat with no qualifier. dependencyBinding3 is ProviderInterface, also unqualified.
   */
  public static final int dependencyBinding2;
  public static final int dependencyBinding3;
  public static final int futureBinding4;
  /**
   * ScheduledExecutorService under PeriodicQualifier, the only key using that qualifier.
   */
  public static final int scheduledExecutorBinding4;
  public static final int futureBinding5;
  public static final int futureBinding6;
  public static final int executorServiceBinding7;
  public static final int scheduledExecutorBinding5;
  /**
   * ListeningScheduledExecutorService under LooperThreadQualifier.
   */
  public static final int settableBinding2;
  public static final int executorServiceBinding8;
  public static final int scheduledExecutorBinding6;
  public static final int futureBinding7;
  public static final int futureBinding8;
  public static final int scheduledExecutorBinding7;
  /**
   * Numbered 9, yet declared and assigned before dependencyBinding4 through 8. It holds
   * ListenableExecutor under Background.
   */
  public static final int dependencyBinding9;
  public static final int executorServiceBinding9;
  public static final int executorServiceBinding10;
  /**
   * SerialExecutorInterface under SerialQualifier. dependencyBinding11 is the same type under
   * SequenceQualifier, so the two ids differ only by qualifier.
   */
  public static final int dependencyBinding10;
  public static final int scheduledExecutorBinding8;
  /**
   * Handler under LooperThreadQualifier. handlerBinding2 is Handler under MainThreadQualifier.
   */
  public static final int handlerBinding1;
  public static final int executorServiceBinding11;
  /**
   * Numbered 24 but declared and assigned before futureBinding9. It holds ListeningExecutorService
   * under AsyncQualifier, matching executorServiceBinding10 on ExecutorService.
   */
  public static final int futureBinding24;
  /**
   * Executor under AnrSupport.
   */
  public static final int executorBinding1;
  public static final int futureBinding9;
  public static final int dependencyBinding11;
  public static final int scheduledExecutorBinding9;
  public static final int futureBinding10;
  public static final int futureBinding11;
  /**
   * ListeningScheduledExecutorService under Foreground.
   */
  public static final int settableBinding7;
  /**
   * ExecutorRegistry with no qualifier.
   */
  public static final int dependencyBinding4;
  public static final int settableBinding4;
  /**
   * ExecutorSettings under TaggedQualifier.
   */
  public static final int dependencyBinding5;
  public static final int futureBinding12;
  public static final int scheduledExecutorBinding10;
  public static final int futureBinding13;
  public static final int scheduledExecutorBinding11;
  /**
   * Integer under LimitQualifier.
   */
  public static final int dependencyBinding6;
  public static final int futureBinding14;
  public static final int futureBinding15;
  public static final int executorServiceBinding12;
  public static final int executorServiceBinding13;
  public static final int dependencyBinding7;
  public static final int futureBinding16;
  public static final int looperBinding2;
  public static final int futureBinding17;
  public static final int futureBinding18;
  public static final int executorServiceBinding14;
  public static final int executorServiceBinding15;
  public static final int executorBinding2;
  public static final int executorBinding3;
  public static final int executorServiceBinding16;
  /**
   * ThreadPoolExecutor under PoolQualifier, a different qualifier class from SharedPoolQualifier.
   */
  public static final int dependencyBinding8;
  public static final int executorBinding4;
  public static final int executorServiceBinding17;
  /**
   * HandlerThread with no qualifier. This is the only field here without a numeric suffix.
   */
  public static final int handlerThreadBinding;
  public static final int executorServiceBinding18;
  public static final int executorServiceBinding19;
  /**
   * Declared and assigned before scheduledExecutorBinding12 and 13. It holds
   * ScheduledExecutorService under ComputeQualifier, as executorServiceBinding19 does for
   * ExecutorService.
   */
  public static final int scheduledExecutorBinding14;
  public static final int handlerBinding2;
  public static final int executorBinding5;
  public static final int executorServiceBinding20;
  public static final int futureBinding19;
  public static final int executorServiceBinding21;
  public static final int futureBinding20;
  public static final int executorServiceBinding22;
  /**
   * ErrorHandler under AnrError.
   */
  public static final int dependencyBinding12;
  public static final int futureBinding21;
  public static final int futureBinding22;
  public static final int settableBinding5;
  public static final int executorBinding6;
  public static final int executorServiceBinding23;
  public static final int scheduledExecutorBinding12;
  public static final int futureBinding23;
  public static final int scheduledExecutorBinding13;
  public static final int settableBinding6;
  /**
   * dependencyBinding13 through 25 are all unqualified keys, one type each, assigned in ascending
   * order at the end of the static block.
   */
  public static final int dependencyBinding13;
  public static final int dependencyBinding14;
  public static final int dependencyBinding15;
  public static final int dependencyBinding16;
  public static final int dependencyBinding17;
  public static final int dependencyBinding18;
  public static final int dependencyBinding19;
  public static final int dependencyBinding20;
  public static final int dependencyBinding21;
  public static final int dependencyBinding22;
  public static final int dependencyBinding23;
  public static final int dependencyBinding24;
  public static final int dependencyBinding25;

  static {
    // One local is reused for every key. Each step overwrites it in one branch of the if, and the
    // next line copies it into its field before the following step overwrites it again. Moving an
    // assignment below the next if would give that field the id of the wrong key.
    int binding;
    // The flag is read again for every key rather than once, so each field takes its branch from
    // the value seen at that step. For example, with useStaticIds true, scheduledExecutorBinding1
    // ends as BindingIds.SCHEDULED_EXECUTOR_SERVICE_SHARED_POOL and no fromKey call is made for
    // it.
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_SHARED_POOL;
    } else {
      // This branch passes the type class, then the qualifier class, to com.google.b.f.a and hands
      // its result to BindingIds.fromKey, the same order used throughout. An exception from either
      // call escapes the static initializer as an ExceptionInInitializerError, and later uses of
      // the class then fail with NoClassDefFoundError.
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, SharedPoolQualifier.class));
    }

    scheduledExecutorBinding1 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_ISOLATED;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, IsolatedQualifier.class));
    }

    executorServiceBinding1 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_DELAYED;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, DelayedQualifier.class));
    }

    executorServiceBinding2 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_UNBOUNDED;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, UnboundedQualifier.class));
    }

    executorServiceBinding3 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_TIMER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, TimerQualifier.class));
    }

    scheduledExecutorBinding2 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SERIAL_EXECUTOR_SERIAL;
    } else {
      // SerialQualifier appears on five types: SerialExecutor here, then ScheduledExecutorService,
      // SerialExecutorInterface, ListeningExecutorService and ExecutorService.
      binding = BindingIds.fromKey(com.google.b.f.a(SerialExecutor.class, SerialQualifier.class));
    }

    dependencyBinding1 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LOOPER_LOOPER_THREAD;
    } else {
      // LooperThreadQualifier appears with seven types: Looper, ListeningScheduledExecutorService,
      // ExecutorService, ListeningExecutorService, Handler, ScheduledExecutorService and Executor. Each
      // pairing has its own field and constant.
      binding = BindingIds.fromKey(com.google.b.f.a(Looper.class, LooperThreadQualifier.class));
    }

    looperBinding1 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_SCHEDULED_EXECUTOR_SHARED_POOL;
    } else {
      // SharedPoolQualifier pairs with five types, each with its own field:
      // ScheduledExecutorService, ListeningScheduledExecutorService here,
      // ListeningExecutorService, ExecutorService and Executor.
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningScheduledExecutorService.class, SharedPoolQualifier.class));
    }

    settableBinding1 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_LOOPER_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, LooperThreadQualifier.class));
    }

    executorServiceBinding4 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_DEFAULT;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, DefaultQualifier.class));
    }

    executorServiceBinding5 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_CACHED;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, CachedQualifier.class));
    }

    executorServiceBinding6 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_DELAYED;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, DelayedQualifier.class));
    }

    scheduledExecutorBinding3 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_CONCURRENT;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, ConcurrentQualifier.class));
    }

    futureBinding1 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_STACK_SAMPLER;
    } else {
      // StackSampler sits in the qualifier position even though it lacks the Qualifier suffix. It
      // qualifies keys on ListeningExecutorService, ScheduledExecutorService, Executor, ExecutorService
      // and ListeningScheduledExecutorService.
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, StackSampler.class));
    }

    futureBinding2 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_LOOPER_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, LooperThreadQualifier.class));
    }

    futureBinding3 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.MESSAGE_COMPAT;
    } else {
      // Only the class is passed here, with no qualifier. The static constants for these
      // unqualified keys carry just the type's name, as MESSAGE_COMPAT does.
      binding = BindingIds.fromKey(com.google.b.f.a(MessageCompat.class));
    }

    dependencyBinding2 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.PROVIDER_INTERFACE;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ProviderInterface.class));
    }

    dependencyBinding3 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_SHARED_POOL;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, SharedPoolQualifier.class));
    }

    futureBinding4 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_PERIODIC;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, PeriodicQualifier.class));
    }

    scheduledExecutorBinding4 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_MAIN_THREAD;
    } else {
      // MainThreadQualifier, like LooperThreadQualifier, is used on seven types:
      // ListeningExecutorService here, then ExecutorService, Looper, Handler,
      // ListeningScheduledExecutorService, Executor and ScheduledExecutorService.
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, MainThreadQualifier.class));
    }

    futureBinding5 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_UNBOUNDED;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, UnboundedQualifier.class));
    }

    futureBinding6 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_MAIN_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, MainThreadQualifier.class));
    }

    executorServiceBinding7 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_CONCURRENT;
    } else {
      // ConcurrentQualifier keys three types: ListeningExecutorService in futureBinding1,
      // ScheduledExecutorService here and ExecutorService in executorServiceBinding14.
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, ConcurrentQualifier.class));
    }

    scheduledExecutorBinding5 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_SCHEDULED_EXECUTOR_LOOPER_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningScheduledExecutorService.class, LooperThreadQualifier.class));
    }

    settableBinding2 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_PLAIN_SERVICE;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, PlainServiceQualifier.class));
    }

    executorServiceBinding8 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_SERIAL;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, SerialQualifier.class));
    }

    scheduledExecutorBinding6 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_CACHED;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, CachedQualifier.class));
    }

    futureBinding7 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_ANR_ERROR;
    } else {
      // AnrError is used as a qualifier twice: here on ListeningExecutorService and later on
      // ErrorHandler for dependencyBinding12.
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, AnrError.class));
    }

    futureBinding8 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_ANR_SUPPORT;
    } else {
      // AnrSupport qualifies five keys: ScheduledExecutorService here, Executor,
      // ListeningScheduledExecutorService, ListeningExecutorService and ExecutorService. Each has its own ANR_SUPPORT
      // constant.
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, AnrSupport.class));
    }

    scheduledExecutorBinding7 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENABLE_EXECUTOR_BACKGROUND;
    } else {
      // Background is used only here, on ListenableExecutor. The matching Foreground qualifier is
      // used on ListeningScheduledExecutorService for settableBinding7.
      binding = BindingIds.fromKey(com.google.b.f.a(ListenableExecutor.class, Background.class));
    }

    dependencyBinding9 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_CONTROL;
    } else {
      // ControlQualifier is used here on ExecutorService and again on ListeningExecutorService for
      // futureBinding12.
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, ControlQualifier.class));
    }

    executorServiceBinding9 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_ASYNC;
    } else {
      // AsyncQualifier is used here on ExecutorService and later on ListeningExecutorService for
      // futureBinding24.
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, AsyncQualifier.class));
    }

    executorServiceBinding10 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SERIAL_EXECUTOR_INTERFACE_SERIAL;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(SerialExecutorInterface.class, SerialQualifier.class));
    }

    dependencyBinding10 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_ALARM;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, AlarmQualifier.class));
    }

    scheduledExecutorBinding8 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.HANDLER_LOOPER_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(Handler.class, LooperThreadQualifier.class));
    }

    handlerBinding1 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_QUEUE;
    } else {
      // QueueQualifier is used here on ExecutorService and near the end on
      // ListeningExecutorService for futureBinding23.
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, QueueQualifier.class));
    }

    executorServiceBinding11 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_ASYNC;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, AsyncQualifier.class));
    }

    futureBinding24 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_ANR_SUPPORT;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(Executor.class, AnrSupport.class));
    }

    executorBinding1 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_TICK_SOURCE;
    } else {
      // TickSource, a qualifier class without the Qualifier suffix, is used here and on
      // ExecutorService for executorServiceBinding20.
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, TickSource.class));
    }

    futureBinding9 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SERIAL_EXECUTOR_INTERFACE_SEQUENCE;
    } else {
      // SequenceQualifier appears only on this key.
      binding = BindingIds.fromKey(com.google.b.f.a(SerialExecutorInterface.class, SequenceQualifier.class));
    }

    dependencyBinding11 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_STACK_SAMPLER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, StackSampler.class));
    }

    scheduledExecutorBinding9 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_LIMIT;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, LimitQualifier.class));
    }

    futureBinding10 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_BLOCKING;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, BlockingQualifier.class));
    }

    futureBinding11 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_SCHEDULED_EXECUTOR_FOREGROUND;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningScheduledExecutorService.class, Foreground.class));
    }

    settableBinding7 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_REGISTRY;
    } else {
      // ExecutorRegistry is taken without a qualifier, so this call passes a single class.
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorRegistry.class));
    }

    dependencyBinding4 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_SCHEDULED_EXECUTOR_ANR_SUPPORT;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningScheduledExecutorService.class, AnrSupport.class));
    }

    settableBinding4 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SETTINGS_TAGGED;
    } else {
      // TaggedQualifier is used only here, on ExecutorSettings.
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorSettings.class, TaggedQualifier.class));
    }

    dependencyBinding5 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_CONTROL;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, ControlQualifier.class));
    }

    futureBinding12 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_LOOPER_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, LooperThreadQualifier.class));
    }

    scheduledExecutorBinding10 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_BATCH;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, BatchQualifier.class));
    }

    futureBinding13 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_WORK;
    } else {
      // WorkQualifier is used here on ScheduledExecutorService and on ExecutorService for
      // executorServiceBinding18.
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, WorkQualifier.class));
    }

    scheduledExecutorBinding11 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.INTEGER_LIMIT;
    } else {
      // The type is Integer, so only LimitQualifier separates this id from any other Integer key.
      // LimitQualifier also qualifies the ListeningExecutorService key in futureBinding10.
      binding = BindingIds.fromKey(com.google.b.f.a(Integer.class, LimitQualifier.class));
    }

    dependencyBinding6 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_ANR_SUPPORT;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, AnrSupport.class));
    }

    futureBinding14 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_REPORT_SINK;
    } else {
      // ReportSink is used as a qualifier only on this key.
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, ReportSink.class));
    }

    futureBinding15 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_TIMER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, TimerQualifier.class));
    }

    executorServiceBinding12 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_SHARED_POOL;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, SharedPoolQualifier.class));
    }

    executorServiceBinding13 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.ANR_DETECTOR;
    } else {
      // AnrDetector is unqualified here, unlike AnrError, AnrSupport and AnrStateListener, which
      // this block uses only as qualifiers.
      binding = BindingIds.fromKey(com.google.b.f.a(AnrDetector.class));
    }

    dependencyBinding7 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_MONITOR;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, MonitorQualifier.class));
    }

    futureBinding16 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LOOPER_MAIN_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(Looper.class, MainThreadQualifier.class));
    }

    looperBinding2 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_SLOW;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, SlowQualifier.class));
    }

    futureBinding17 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_DEFAULT;
    } else {
      // DefaultQualifier is used here on ListeningExecutorService and earlier on ExecutorService
      // for executorServiceBinding5.
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, DefaultQualifier.class));
    }

    futureBinding18 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_CONCURRENT;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, ConcurrentQualifier.class));
    }

    executorServiceBinding14 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_LOW_PRIORITY;
    } else {
      // LowPriorityQualifier is used here on ExecutorService and on ListeningExecutorService for
      // futureBinding21.
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, LowPriorityQualifier.class));
    }

    executorServiceBinding15 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SHARED_POOL;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(Executor.class, SharedPoolQualifier.class));
    }

    executorBinding2 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_STACK_SAMPLER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(Executor.class, StackSampler.class));
    }

    executorBinding3 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_DAEMON;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, DaemonQualifier.class));
    }

    executorServiceBinding16 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.THREAD_POOL_EXECUTOR_POOL;
    } else {
      // PoolQualifier appears only on this ThreadPoolExecutor key. Its static constant is
      // THREAD_POOL_EXECUTOR_POOL, not a SHARED_POOL name.
      binding = BindingIds.fromKey(com.google.b.f.a(ThreadPoolExecutor.class, PoolQualifier.class));
    }

    dependencyBinding8 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_LOOPER_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(Executor.class, LooperThreadQualifier.class));
    }

    executorBinding4 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_STACK_SAMPLER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, StackSampler.class));
    }

    executorServiceBinding17 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.HANDLER_THREAD;
    } else {
      // HandlerThread is taken without a qualifier, so its static constant is named for the type
      // alone.
      binding = BindingIds.fromKey(com.google.b.f.a(HandlerThread.class));
    }

    handlerThreadBinding = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_WORK;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, WorkQualifier.class));
    }

    executorServiceBinding18 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_COMPUTE;
    } else {
      // ComputeQualifier is used here on ExecutorService and in the next step on
      // ScheduledExecutorService for scheduledExecutorBinding14.
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, ComputeQualifier.class));
    }

    executorServiceBinding19 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_COMPUTE;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, ComputeQualifier.class));
    }

    scheduledExecutorBinding14 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.HANDLER_MAIN_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(Handler.class, MainThreadQualifier.class));
    }

    handlerBinding2 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_RUNNER;
    } else {
      // RunnerQualifier is used only on this Executor key.
      binding = BindingIds.fromKey(com.google.b.f.a(Executor.class, RunnerQualifier.class));
    }

    executorBinding5 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_TICK_SOURCE;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, TickSource.class));
    }

    executorServiceBinding20 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_SERIAL;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, SerialQualifier.class));
    }

    futureBinding19 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_SERIAL;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, SerialQualifier.class));
    }

    executorServiceBinding21 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_ANR_STATE_LISTENER;
    } else {
      // AnrStateListener is used as a qualifier only here.
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, AnrStateListener.class));
    }

    futureBinding20 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_NORMAL;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, NormalQualifier.class));
    }

    executorServiceBinding22 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.ERROR_HANDLER_ANR_ERROR;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ErrorHandler.class, AnrError.class));
    }

    dependencyBinding12 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_LOW_PRIORITY;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, LowPriorityQualifier.class));
    }

    futureBinding21 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_ORDERED;
    } else {
      // OrderedQualifier is used only on this ListeningExecutorService key.
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, OrderedQualifier.class));
    }

    futureBinding22 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_SCHEDULED_EXECUTOR_MAIN_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningScheduledExecutorService.class, MainThreadQualifier.class));
    }

    settableBinding5 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_MAIN_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(Executor.class, MainThreadQualifier.class));
    }

    executorBinding6 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_SERVICE_ANR_SUPPORT;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorService.class, AnrSupport.class));
    }

    executorServiceBinding23 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_MAIN_THREAD;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, MainThreadQualifier.class));
    }

    scheduledExecutorBinding12 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_EXECUTOR_QUEUE;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningExecutorService.class, QueueQualifier.class));
    }

    futureBinding23 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.SCHEDULED_EXECUTOR_SERVICE_POLLING;
    } else {
      // PollingQualifier is used only on this ScheduledExecutorService key.
      binding = BindingIds.fromKey(com.google.b.f.a(ScheduledExecutorService.class, PollingQualifier.class));
    }

    scheduledExecutorBinding13 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.LISTENING_SCHEDULED_EXECUTOR_STACK_SAMPLER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ListeningScheduledExecutorService.class, StackSampler.class));
    }

    settableBinding6 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_FACTORY;
    } else {
      // From here to the end, every key is a single unqualified type, and dependencyBinding13 to
      // 25 are filled in ascending order. Adding one needs a field declaration above, a BindingIds
      // constant for the static branch, and a class for the fromKey branch.
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorFactory.class));
    }

    dependencyBinding13 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.THREAD_FACTORY_PROVIDER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ThreadFactoryProvider.class));
    }

    dependencyBinding14 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_MONITOR;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorMonitor.class));
    }

    dependencyBinding15 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.BACKGROUND_EXECUTOR_PROVIDER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(BackgroundExecutorProvider.class));
    }

    dependencyBinding16 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.MAIN_THREAD_EXECUTOR_PROVIDER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(MainThreadExecutorProvider.class));
    }

    dependencyBinding17 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_PROVIDER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorProvider.class));
    }

    dependencyBinding18 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EMPTY_HELPER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(EmptyHelper.class));
    }

    dependencyBinding19 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_STATS;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorStats.class));
    }

    dependencyBinding20 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.THREAD_CHECKER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ThreadChecker.class));
    }

    dependencyBinding21 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_INITIALIZER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorInitializer.class));
    }

    dependencyBinding22 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.IDLE_EXECUTOR;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(IdleExecutor.class));
    }

    dependencyBinding23 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.EXECUTOR_LOGGER;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(ExecutorLogger.class));
    }

    dependencyBinding24 = binding;
    if (BindingConfig.useStaticIds) {
      binding = BindingIds.UI_THREAD_UTIL;
    } else {
      binding = BindingIds.fromKey(com.google.b.f.a(UiThreadUtil.class));
    }

    // This is the last assignment; once the initializer returns, each field keeps its value for
    // the life of the loaded class.
    dependencyBinding25 = binding;
  }
}
