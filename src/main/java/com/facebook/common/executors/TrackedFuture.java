/*
 * The constructors are package-private, so only code in this package, such as
 * AbstractExecutorBase.newTaskFor, creates these; both pass their arguments straight to the
 * superclass.
 */
package com.facebook.common.executors;

import java.util.concurrent.Callable;

/**
 * The future a task submitted to an executor here runs as; listeners run once it is done or
 * cancelled.
 */
public class TrackedFuture<V> extends com.google.a.g.a.ai<V> {
  TrackedFuture(Callable<V> callable) {
    super(callable);
  }

  TrackedFuture(Runnable runnable, V result) {
    super(runnable, result);
  }
}
