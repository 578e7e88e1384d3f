/*
 * Recursion peels off nested TracedRunnable layers until it reaches a task of another class.
 */
package com.facebook.common.executors;

/**
 * The name a task is counted and traced under: its class, seen through the tracing wrapper.
 */
final class TaskNames {
  private TaskNames() {}

  static String nameOf(Runnable task) {
    // Example: a TracedRunnable around a TracedRunnable around a Foo gives the class name of Foo,
    // not TracedRunnable.
    if (task instanceof TracedRunnable) {
      return nameOf(((TracedRunnable) task).runnable);
    }
    return task.getClass().getName();
  }
}
