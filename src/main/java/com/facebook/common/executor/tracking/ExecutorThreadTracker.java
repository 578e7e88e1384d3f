package com.facebook.common.executor.tracking;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorThreadTracker {
   // Each created thread mapped to a weak reference of the executor that owns it.
   static final WeakHashMap threadOwners = new WeakHashMap();

   /**
    * Acts only when LocaleFixConfig.enabled is true, and the executor's current factory becomes
    * the delegate; a second call wraps it again.
    */
   public static void wrapThreadFactory(ThreadPoolExecutor executor) {
      if(LocaleFixConfig.enabled) {
         ThreadFactory threadFactory = executor.getThreadFactory();
         executor.setThreadFactory(new WeakThreadFactory(new WeakReference(executor), threadFactory));
      }
   }
}
