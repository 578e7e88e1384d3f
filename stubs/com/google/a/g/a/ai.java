/*
 * Stand-in for Guava's ListenableFutureTask under its obfuscated name: a FutureTask whose listeners
 * (Guava's ExecutionList) run once it is done. Guava's own class cannot be subclassed.
 */
package com.google.a.g.a;

import com.google.common.util.concurrent.ExecutionList;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public class ai<V> extends FutureTask<V> implements ListenableFuture<V> {
  private final ExecutionList listeners = new ExecutionList();

  protected ai(Callable<V> callable) { super(callable); }

  protected ai(Runnable runnable, V result) { super(runnable, result); }

  @Override
  public void addListener(Runnable listener, Executor executor) { listeners.add(listener, executor); }

  @Override
  protected void done() { listeners.execute(); }
}
