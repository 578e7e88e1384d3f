/*
 * Runs as a completion listener on a tracked future. If the future ended cancelled, it removes the
 * future from the owning executor's queue and its key from the keyed-task map.
 */
package com.facebook.common.executors;

class CancelledTaskRemover implements Runnable{
        final ConcurrencyLimitedExecutor executor;
        private final TrackedFuture future;

        public CancelledTaskRemover(ConcurrencyLimitedExecutor executor, TrackedFuture future) {
            this.executor = executor;
            this.future = future;
        }

        @Override
        public void run() {
            if (future.isCancelled()) {
                // Uses the same monitor that WorkerRunnable holds while polling, so removal and
                // polling cannot interleave.
                synchronized (executor) {
                    executor.queue.remove(future);
                    if (future instanceof KeyedTask) {
                        executor.keyedTasks.remove(((KeyedTask) future).getKey());
                    }
                }
            }
        }
    }
