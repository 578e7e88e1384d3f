/*
 * isEnabled lets an executor skip timing, and onTaskRun names the task by a string and passes the
 * executor itself.
 */
package com.facebook.common.executors;

/**
 * Told how long each task an executor ran took, and whether it finished without throwing.
 */
public interface ExecutorStatsListener {
  boolean isEnabled();

  void onTaskRun(ConcurrencyLimitedExecutor executor, String task, long runningTimeMs, boolean succeeded);
}
