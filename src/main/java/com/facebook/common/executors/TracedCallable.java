/*
 * create wraps a callable, and call checks the tracer each time, then either calls straight
 * through or brackets the call.
 */
package com.facebook.common.executors;

import com.facebook.b.b.k;

import java.util.concurrent.Callable;

/**
 * Calls a task inside a trace section named after the executor and the task, while the tracer is
 * enabled.
 */
class TracedCallable<V> implements Callable<V> {
  private final Callable<V> callable;
  private final ExecutorTracer tracer;
  private final String executorName;

  private TracedCallable(Callable<V> callable, ExecutorTracer tracer, String executorName) {
    this.callable = callable;
    this.tracer = tracer;
    this.executorName = executorName;
  }

  static <V> Callable<V> create(Callable<V> callable, ExecutorTracer tracer, String executorName) {
    return new TracedCallable<>(callable, tracer, executorName);
  }

  @Override
  public V call() throws Exception {
    // When tracing is disabled, the label string is not built either.
    if (!tracer.isEnabled()) {
      return callable.call();
    }
    // The label reads executorName/class, for example io/a.b.Job; unlike TracedRunnable, this uses
    // the class of the callable directly rather than TaskNames.
    k.a("%s", executorName + "/" + callable.getClass().getName());
    try {
      return callable.call();
    } finally {
      k.a();
    }
  }
}
