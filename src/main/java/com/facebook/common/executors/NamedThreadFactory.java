/*
 * Creates threads named with a fixed prefix followed by a counter starting at 1. Each task is
 * wrapped in a NamedRunnable, and thread creation is refused while in test mode.
 */
package com.facebook.common.executors;

import com.facebook.testing.TestEnvironment;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

  /**
   * Read from TestEnvironment at class load; it is public and non-final, so callers may change it
   * later.
   */
  public static boolean inTestMode = TestEnvironment.isTest();

  private final AtomicInteger threadNumber = new AtomicInteger(1);
  private final String prefix;
  final int priority;

  public NamedThreadFactory(String namePrefix, int priority) {
    this.prefix = namePrefix;
    this.priority = priority;
  }

  @Override
  public Thread newThread(Runnable r) {
    if (inTestMode) {
      throw new IllegalStateException(
        "You're trying to create a background thread in a test, add a @Rule " +
          "ExecutorsCleanup to ensure it's properly cleaned up after the test\n");
    }

    // getAndIncrement numbers threads uniquely: with prefix "io-", threads are named io-1, io-2,
    // and so on.
    return new Thread(new NamedRunnable(this, r), prefix + threadNumber.getAndIncrement());
  }
}
