/* Stand-in for Guava's MoreExecutors under its obfuscated name: hands on to com.google.common.util.concurrent.MoreExecutors. */
package com.google.a.g.a;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class ap {
  private ap() {}

  /** directExecutor */
  public static Executor a() { return MoreExecutors.directExecutor(); }
}
