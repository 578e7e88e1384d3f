package com.facebook.common.executors;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import com.facebook.common.executor.tracking.ExecutorThreadTracker;

/**
 * WeakHashMap keys do not stop an executor being collected; its entry disappears once nothing else
 * references it.
 */
public class ExecutorRegistry {

  // Needs to be synchronized
  private final static WeakHashMap<Executor, Void> trackedExecutors = new WeakHashMap<>();

  /**
   * Keeps a reference to the executor and hands it to the thread tracker.
   *
   * @param executor The executor to track
   * @return The same executor
   */
  @Deprecated
  public static synchronized ThreadPoolExecutor trackExecutor(ThreadPoolExecutor executor) {

    // Keep a reference to the executor here.
    trackedExecutors.put(executor, null);

    ExecutorThreadTracker.wrapThreadFactory(executor);
    return executor;
  }
}
