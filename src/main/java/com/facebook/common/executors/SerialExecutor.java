/*
 * Fixes the name and a concurrency of one, with an unbounded queue, so tasks run one after another
 * on the delegate.
 */
package com.facebook.common.executors;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A ConcurrencyLimitedExecutor that runs only one task at a time.
 */
public class SerialExecutor extends ConcurrencyLimitedExecutor implements SerialExecutorInterface {
    public SerialExecutor(
        Executor delegate,
        ExecutorTracer tracer,
        ExecutorStatsListener listener) {
        super(
            "SerialExecutor",
            1,
            delegate,
            new LinkedBlockingQueue<Runnable>(),
            tracer,
            listener);
    }

    @Override
    synchronized public void execute(Runnable runnable) {
        super.execute(runnable);
    }
}
