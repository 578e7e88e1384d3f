/*
 * create wraps a task, and run labels it with executorName and the name that TaskNames gives.
 */
package com.facebook.common.executors;

import com.facebook.b.b.k;

/**
 * Runs a task inside a trace section named after the executor and the task.
 */
class TracedRunnable implements Runnable {
  /**
   * Package-private so that TaskNames can reach the wrapped task and unwrap it.
   */
  final Runnable runnable;
  private final String executorName;

  private TracedRunnable(Runnable runnable, String executorName) {
    this.runnable = runnable;
    this.executorName = executorName;
  }

  static Runnable create(Runnable runnable, ExecutorTracer tracer, String executorName) {
    return new TracedRunnable(runnable, executorName);
  }

  @Override
  public void run() {
    k.a("%s", executorName + "/" + TaskNames.nameOf(runnable));
    try {
      runnable.run();
    } finally {
      // Placed in finally, so the section closes even if the task throws.
      k.a();
    }
  }
}
