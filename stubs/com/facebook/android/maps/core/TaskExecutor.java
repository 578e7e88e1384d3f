/* Stand-in for the maker's map engine thread hand-off (com.facebook.android.maps.core.TaskExecutor): posts tasks to the main looper. */
package com.facebook.android.maps.core;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutor {
  private TaskExecutor() {}

  public static void runOnMainThread(Task task) {
    new Handler(Looper.getMainLooper()).post(task);
  }
}
