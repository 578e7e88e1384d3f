/*
 * Runs the executors against a delegate that only collects worker runnables, so the test decides
 * when each worker runs and can count how many were handed out. The listener records each finished
 * task as the executor's name and its success flag.
 */
package com.facebook.common.executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcurrencyLimitedExecutorTest {
  /**
   * Tracing is off for every executor in these tests.
   */
  private static final ExecutorTracer NO_TRACING = () -> false;
  private final List<String> stats = new ArrayList<>();
  private final ExecutorStatsListener listener = new ExecutorStatsListener() {
    @Override
    public boolean isEnabled() {
      return true;
    }

    @Override
    public void onTaskRun(ConcurrencyLimitedExecutor executor, String task, long ms, boolean ok) {
      stats.add(executor.getName() + " " + ok);
    }
  };
  /** Workers handed to the delegate; the test runs them. */
  private final List<Runnable> workers = new ArrayList<>();

  @Test
  public void serialExecutorRunsTasksOneAtATimeInOrder() {
    List<Integer> ran = new ArrayList<>();
    SerialExecutor serial = new SerialExecutor(workers::add, NO_TRACING, listener);
    for (int i = 0; i < 3; i++) {
      int n = i;
      serial.execute(() -> ran.add(n));
    }
    // Three tasks were queued but only one worker was handed out. Running until the list is empty
    // covers a worker that drains every task and one that hands out the next.
    assertEquals(1, workers.size());
    while (!workers.isEmpty()) {
      workers.remove(0).run();
    }
    assertEquals(List.of(0, 1, 2), ran);
    assertEquals(List.of("SerialExecutor true", "SerialExecutor true", "SerialExecutor true"), stats);
  }

  @Test
  public void capsConcurrencyAndRejectsPastTheQueue() {
    // At most 2 workers and room for 3 tasks. No worker runs here, so all three tasks stay queued
    // and the fourth is rejected.
    ConcurrencyLimitedExecutor limited =
        ConcurrencyLimitedExecutor.create("limited", 2, 3, workers::add, NO_TRACING, listener);
    Runnable task = () -> {};
    for (int i = 0; i < 3; i++) {
      limited.execute(task);
    }
    assertEquals(2, workers.size());
    try {
      limited.execute(task);
      fail();
    } catch (RejectedExecutionException e) {
      // The message gives the executor's name, the queue size and a map from task to count; here
      // the one runnable is counted 3 times.
      assertTrue(e.getMessage(), e.getMessage().matches("limited queue is full, size=3, tasks=\\{.*=3}"));
    }
  }

  @Test
  public void namedThreadsRunAtTheFactorysPriority() throws Exception {
    int[] priority = new int[1];
    NamedThreadFactory factory = new NamedThreadFactory("worker-", Process.THREAD_PRIORITY_BACKGROUND);
    // A first thread is made and dropped, so the second is named worker-2: the counter starts at 1
    // and follows the prefix.
    factory.newThread(() -> {});
    Thread thread = factory.newThread(() -> priority[0] = Process.getThreadPriority(Process.myTid()));
    thread.start();
    thread.join();
    assertEquals("worker-2", thread.getName());
    // The priority is read inside the new thread, so it shows the priority the thread itself runs
    // at.
    assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
  }
}
