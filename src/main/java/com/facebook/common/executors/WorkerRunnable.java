/*
 * Executes one queued task each time a ConcurrencyLimitedExecutor schedules a worker. It polls the
 * next task under the executor's lock and drops that task's key from the keyed-task map. It then
 * runs the task outside the lock and reports its run time and success to the stats listener.
 * Finally it frees its worker slot and starts another worker if work remains.
 */
package com.facebook.common.executors;

import android.os.SystemClock;

import com.facebook.debug.log.Logger;

class WorkerRunnable implements Runnable {
        final ConcurrencyLimitedExecutor executor;

        WorkerRunnable(ConcurrencyLimitedExecutor executor) {
            this.executor = executor;
        }

        @Override
        public void run() {
            long startTime = 0L;
            boolean succeeded = false;
            Runnable task = null;
            String taskKey = null;
            try {
                //get the next runnable
                synchronized (executor) {
                    // Only the poll and key removal are locked; the task itself runs unlocked, so
                    // it can enqueue more work.
                    task = (Runnable) executor.queue.poll();
                    if (null != task && task instanceof KeyedTask) {
                        taskKey = ((KeyedTask) task).getKey();
                        executor.keyedTasks.remove(taskKey);
                    }
                }
                if (null != task) {
                    startTime = SystemClock.uptimeMillis();
                    task.run();
                    // If run throws, succeeded stays false, the report in finally still happens,
                    // and then the exception propagates.
                    succeeded = true; //unless exception
                } else {
                    Logger.log(ConcurrencyLimitedExecutor.logClass, "%s: Worker has nothing to run", executor.name);
                }
            } finally {
                if (task != null && executor.listener.isEnabled()) { //it's possible to get an exception while getting the runnable
                    long endTime = SystemClock.uptimeMillis();
                    long runningTime = endTime - startTime;
                    executor.listener.onTaskRun(executor, TaskNames.nameOf(task),
                        runningTime, succeeded);
                }

                // Decrementing before the queue check frees this slot first. With max concurrency
                // 1, the count goes from 1 to 0, so startWorkerIfNeeded can claim it and schedule
                // a new worker for any remaining tasks.
                int remainingWorkers = executor.activeWorkers.decrementAndGet();
                if (!executor.queue.isEmpty()) {
                    executor.startWorkerIfNeeded();
                } else {
                    Logger.log(ConcurrencyLimitedExecutor.logClass,
                        "%s: worker finished; %d workers left",
                        executor.name,
                        remainingWorkers);
                }
            }
        }
    }
