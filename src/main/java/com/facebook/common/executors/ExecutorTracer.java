/*
 * TracedCallable asks isEnabled on every call, so tracing can switch on or off between tasks.
 */
package com.facebook.common.executors;

/**
 * Whether tasks run by the executors are traced (a trace section per task).
 */
public interface ExecutorTracer {
  boolean isEnabled();
}
