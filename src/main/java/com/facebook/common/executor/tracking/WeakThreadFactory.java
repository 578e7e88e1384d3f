/*
 * Wraps another ThreadFactory and records each thread it creates in
 * ExecutorThreadTracker.threadOwners, keyed by the thread and mapped to the weak executor
 * reference given at construction. The map holds threads only as weak keys and reaches executors
 * only through WeakReference values.
 */
package com.facebook.common.executor.tracking;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

public class WeakThreadFactory implements ThreadFactory {
   private final ThreadFactory delegateFactory;
   private final WeakReference executorRef;
   // Stack at the time this factory was created; not read in this class.
   private final StackTraceElement[] creationStack;

   public WeakThreadFactory(WeakReference executorRef, ThreadFactory delegateFactory) {
      this.executorRef = executorRef;
      this.delegateFactory = delegateFactory;
      this.creationStack = Thread.currentThread().getStackTrace();
   }

   @Override
   public Thread newThread(Runnable runnable) {
      Thread thread = this.delegateFactory.newThread(runnable);
      // WeakHashMap is not thread-safe, so each writer locks the map itself. The thread is
      // returned only after it has been recorded.
      synchronized(ExecutorThreadTracker.threadOwners) {
         ExecutorThreadTracker.threadOwners.put(thread, this.executorRef);
         return thread;
      }
   }
}
