/* Stand-in for the maker's map engine background runner (com.facebook.android.maps.core.TaskRunner): runs tasks on its executor. */
package com.facebook.android.maps.core;

import java.util.concurrent.Executor;

public final class TaskRunner {
  private final Executor executor;

  public TaskRunner(Executor executor) {
    this.executor = executor;
  }

  public void submit(Task task) {
    executor.execute(task);
  }
}
