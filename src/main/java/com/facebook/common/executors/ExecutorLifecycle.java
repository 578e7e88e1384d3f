package com.facebook.common.executors;

/**
 * An executor with a lifecycle of its own (shutdown and termination).
 */
public interface ExecutorLifecycle {
}
