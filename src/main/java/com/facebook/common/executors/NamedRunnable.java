/*
 * Sets the priority on whichever thread runs it, then runs the task.
 */
package com.facebook.common.executors;

import android.os.Process;

/**
 * What a NamedThreadFactory thread runs: the task, at the factory's thread priority.
 */
class NamedRunnable implements Runnable {
  private final NamedThreadFactory factory;
  private final Runnable runnable;

  NamedRunnable(NamedThreadFactory factory, Runnable runnable) {
    this.factory = factory;
    this.runnable = runnable;
  }

  @Override
  public void run() {
    // Applies to the calling thread and stays in force after the task returns; factory.priority is
    // read at this moment.
    Process.setThreadPriority(factory.priority);
    runnable.run();
  }
}
