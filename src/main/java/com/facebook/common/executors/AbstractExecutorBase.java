/*
 * Subclasses supply only execute; AbstractExecutorService builds submit, invokeAll and invokeAny
 * on top of it and gets each future from newTaskFor.
 */
package com.facebook.common.executors;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Base of the executors here: submit wraps the task in a TrackedFuture and hands it to execute.
 * An executor over a plain Executor has no lifecycle of its own: it is never shut down, and shutting
 * it down is not supported.
 */
public abstract class AbstractExecutorBase extends AbstractExecutorService {
  /**
   * Narrowing the return type makes every future created by submit a TrackedFuture, for both
   * Runnable and Callable tasks.
   */
  @Override
  protected <T> TrackedFuture<T> newTaskFor(Runnable runnable, T value) {
    return new TrackedFuture<>(runnable, value);
  }

  @Override
  protected <T> TrackedFuture<T> newTaskFor(Callable<T> callable) {
    return new TrackedFuture<>(callable);
  }

  /**
   * Throws instead of waiting, because isTerminated never turns true and the wait could not end.
   */
  @Override
  public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    throw new UnsupportedOperationException();
  }

  /**
   * Fixed at false: shutdown is unsupported, so nothing here ever marks the executor as shut down.
   */
  @Override
  public boolean isShutdown() {
    return false;
  }

  @Override
  public boolean isTerminated() {
    return false;
  }

  @Override
  public void shutdown() {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<Runnable> shutdownNow() {
    throw new UnsupportedOperationException();
  }
}
