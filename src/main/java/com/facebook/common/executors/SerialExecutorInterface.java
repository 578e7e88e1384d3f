package com.facebook.common.executors;

import java.util.concurrent.Executor;

/**
 * An executor that runs its tasks one at a time, in order.
 */
public interface SerialExecutorInterface extends Executor {
}
