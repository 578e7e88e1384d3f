/*
 * Stand-in for the maker's analytics2 upload scheduler (obfuscated b_2): runs the logger's batch
 * uploads on one background thread, a short delay after the first pending event so that events
 * logged together go out in one batch.
 */
package com.facebook.analytics2.logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class b_2 {
  static final long BATCH_DELAY_MS = 200;

  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "analytics2-upload");
    thread.setDaemon(true);
    return thread;
  });

  void schedule(Runnable upload) {
    executor.schedule(upload, BATCH_DELAY_MS, TimeUnit.MILLISECONDS);
  }
}
