package com.facebook.common.executors;

import android.os.Looper;

import com.facebook.debug.log.Logger;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link Executor} that takes tasks enqueues them, and runs up to a maximum number of them at a
 * time on the underlying delegate Executor.
 */
public class ConcurrencyLimitedExecutor extends AbstractExecutorBase implements ExecutorLifecycle {
    final static Class<?> logClass = ConcurrencyLimitedExecutor.class;

    /**
     * Name of this executor, used in logs and traces.
     */
    final String name;

    private final Executor delegate;

    private volatile int maxConcurrency;

    /**
     * The runnable scheduled and run when there is work to be done
     */
    private final WorkerRunnable worker;

    /**
     * An atomic integer representing the number of actively running workers
     */
    final AtomicInteger activeWorkers;

    final ExecutorStatsListener listener;

    private final ExecutorTracer tracer;

    /**
     * The maximum number of elements that can be placed on the queue.
     */
    private final int queueCapacity;

    /* A queue of work to be done. Work is only executed by a worker thread.
     */
    final BlockingQueue<Runnable> queue;

    /**
     * Keyed by KeyedTask.getKey(); entries are removed under this executor's lock when a task is
     * polled or cancelled.
     */
    final Map keyedTasks;

    /**
     * The largest queue size seen so far
     */
    private final AtomicInteger maxQueueSize;

    /**
     * The executor that will run the listener functions.
     */
    private final Executor listenerExecutor;

    public ConcurrencyLimitedExecutor(
        String name,
        int maxConcurrency,
        Executor delegate,
        BlockingQueue<Runnable> queue,
        ExecutorTracer tracer,
        ExecutorStatsListener listener) {
        super();
        // A limit of zero or less would never start a worker, so queued tasks would never run.
        if (maxConcurrency <= 0) {
            throw new IllegalArgumentException("max concurrency must be > 0");
        }
        this.name = name;
        this.delegate = delegate;
        this.maxConcurrency = maxConcurrency;
        this.tracer = tracer;
        this.listener = listener;

        this.queue = queue;
        this.keyedTasks = new HashMap<>();
        // For an empty queue this is its full capacity; an unbounded LinkedBlockingQueue reports
        // Integer.MAX_VALUE.
        queueCapacity = this.queue.remainingCapacity();
        listenerExecutor = com.google.common.util.concurrent.MoreExecutors.directExecutor();

        // One WorkerRunnable is submitted for every worker; its per-run state lives only in local
        // variables.
        worker = new WorkerRunnable(this);
        activeWorkers = new AtomicInteger(0);
        maxQueueSize = new AtomicInteger(0);
    }

    /**
     * With queueCapacity 10, ten tasks can wait and the eleventh pending one is rejected;
     * LinkedBlockingQueue throws for capacity zero or less.
     */
    public static ConcurrencyLimitedExecutor create(
        String name,
        int maxConcurrency,
        int queueCapacity,
        Executor delegate,
        ExecutorTracer tracer,
        ExecutorStatsListener listener) {
    return new ConcurrencyLimitedExecutor(
        name,
        maxConcurrency,
        delegate,
        new LinkedBlockingQueue<>(queueCapacity),
        tracer,
        listener);
  }

    private TrackedFuture trackFuture(final TrackedFuture future) {
        // Cancel listeners are added only for bounded queues, where a cancelled task would
        // otherwise hold a slot until polled.
        if (queueCapacity != Integer.MAX_VALUE) {
            future.addListener(new CancelledTaskRemover(this, future), listenerExecutor);
        }
        return future;
    }

    /**
     * Returns the stack of the given throwable followed by the stacks of all threads, each thread's
     * stack preceded by a marker element whose class name is
     * "--- RejectedExecutionException stack trace --- thread --> "
     */
    private static StackTraceElement[] buildStackTrace(Throwable t) {
        Map<Thread, StackTraceElement[]> stackTraces;
        stackTraces = Thread.getAllStackTraces();
        List<StackTraceElement> taskTraceList = new ArrayList<>();

        // Make sure the main thread is included
        Thread mainThread = Looper.getMainLooper().getThread();
        // put replaces any existing entry, so the main thread appears exactly once.
        stackTraces.put(mainThread, mainThread.getStackTrace());

        // Add current stack
        if (t != null) {
            for (StackTraceElement element : t.getStackTrace()) {
                taskTraceList.add(element);
            }
        }

        // Add every running thread
        for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
            Thread thread = entry.getKey();

            // Marker stack element
            taskTraceList.add(new StackTraceElement(
                "--- RejectedExecutionException stack trace --- thread --> ",
                thread.getName(),
                thread.getState().toString(),
                1));

            // Add every stack element
            for (StackTraceElement element : entry.getValue()) {
                taskTraceList.add(element);
            }
        }
        return taskTraceList.toArray(new StackTraceElement[taskTraceList.size()]);
    }

    /**
     * Wraps a Runnable with a TracedRunnable to enable tracing if needed
     */
    private Runnable wrapRunnable(Runnable runnable) {
        // Futures, workers and already traced runnables pass through unchanged so nothing is
        // traced twice; a disabled tracer skips wrapping entirely.
        if (!tracer.isEnabled()
            || runnable instanceof com.google.a.g.a.ai
            || runnable instanceof TrackedFuture
            || runnable instanceof TracedRunnable
            || runnable instanceof WorkerRunnable) {
            return runnable;
        }
        return TracedRunnable.create(runnable, tracer, name);
    }

    private void enqueue(Runnable runnable) {
        // offer never blocks; a full queue rejects at once instead of stalling the caller.
        if (!queue.offer(runnable)) {
            String message =
                name + " queue is full, size=" + queue.size() + ", tasks=" + getTaskCounts();
            RejectedExecutionException exception = new RejectedExecutionException(message);
            // The trace holds this thread's stack plus every live thread's, showing what the
            // workers were doing when the queue filled.
            exception.setStackTrace(buildStackTrace(exception));
            throw exception;
        }
    }

    /**
     * Wraps a Callable with a TracedCallable to enable tracing if needed
     */
    private Callable wrapCallable(Callable callable) {
        // Unlike runnables, callables are always wrapped, even with tracing disabled.
        return TracedCallable.create(callable, tracer, name);
    }

    /**
     * Creates a new worker and starts it if and only if the number of workers
     * is currently lower than the required maximum concurrency
     */
    final void startWorkerIfNeeded() {
        int numWorkers = activeWorkers.get();
        // Only the thread whose CAS moves the count from n to n+1 starts a worker, so
        // activeWorkers stays within maxConcurrency. With limit 2 and count 1, two racing callers:
        // one sets 2, the loser rereads 2 and exits.
        while (numWorkers < maxConcurrency) {
            int newNumWorkers = numWorkers + 1;
            boolean succeeded = activeWorkers.compareAndSet(numWorkers, newNumWorkers);
            if (succeeded) {
                Logger.log(logClass, "%s: starting worker %d of %d", name, newNumWorkers,
                    maxConcurrency);
                delegate.execute(worker);
                break;
            } else {
                Logger.log(logClass, "%s: race in startWorkerIfNeeded; retrying", name);
                numWorkers = activeWorkers.get();
            }
        }
    }

    private void updateMaxQueueSize() {
        int currPendingQueueSize = queue.size();
        final int maxSize = maxQueueSize.get();
        // Only ever raises the maximum; a lost CAS drops this sample because another thread just
        // changed it.
        if (currPendingQueueSize > maxSize) {
            if (maxQueueSize.compareAndSet(maxSize, currPendingQueueSize)) {
                Logger.log(
                    logClass,
                    "%s: max pending work in queue = %d",
                    name,
                    currPendingQueueSize);
            }
        }
    }

    /**
     * Get counts of tasks in queue by type
     */
    com.google.common.collect.ImmutableSortedMap getTaskCounts() {
        // Queued tasks named A, B, A count as A=2, B=1.
        Map<String, Integer> taskCounts = Maps.newHashMap();
        Iterator<Runnable> iter = queue.iterator();
        while (iter.hasNext()) {
            String taskName = TaskNames.nameOf(iter.next());
            Integer count = taskCounts.get(taskName);
            if (count == null) {
                taskCounts.put(taskName, 1);
            } else {
                taskCounts.put(taskName, count + 1);
            }
        }
        Ordering byValue = Ordering.natural().onResultOf(com.google.common.base.Functions.forMap(taskCounts)).reverse();
        return com.google.common.collect.ImmutableSortedMap.copyOf(taskCounts, byValue.compound(Ordering.natural()));
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Lifecycle calls go to the delegate when it is an AbstractExecutorService, otherwise to
        // the base class.
        if (delegate instanceof AbstractExecutorService) {
            return ((AbstractExecutorService) delegate).awaitTermination(timeout, timeUnit);
        } else {
            return super.awaitTermination(timeout, timeUnit);
        }
    }

    public int getQueueSize() {
        return queue.size();
    }

    @Override
    protected TrackedFuture newTaskFor(Runnable runnable, Object o) {
        // The runnable is wrapped before the future is built; wrapRunnable then passes the future
        // through when execute receives it.
        return trackFuture(super.newTaskFor(wrapRunnable(runnable), o));
    }

    @Override
    protected TrackedFuture newTaskFor(Callable callable) {
        return trackFuture(super.newTaskFor(wrapCallable(callable)));
    }

    public String getName() {
        return name;
    }

    public int getMaxConcurrency() {
        return maxConcurrency;
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("runnable parameter is null");
        }
        // Enqueue before starting a worker so the worker finds the task; a rejected task throws
        // before any worker starts.
        runnable = wrapRunnable(runnable);
        enqueue(runnable);
        updateMaxQueueSize();
        startWorkerIfNeeded();
    }

    @Override
    public boolean isShutdown() {
        if (delegate instanceof AbstractExecutorService) {
            return ((AbstractExecutorService) delegate).isShutdown();
        } else {
            return super.isShutdown();
        }
    }

    @Override
    public boolean isTerminated() {
        if (delegate instanceof AbstractExecutorService) {
            return ((AbstractExecutorService) delegate).isTerminated();
        } else {
            return super.isTerminated();
        }
    }

    @Override
    public void shutdown() {
        if (delegate instanceof AbstractExecutorService) {
            ((AbstractExecutorService) delegate).shutdown();
        } else {
            super.shutdown();
        }
    }

    @Override
    public List shutdownNow() {
        if (delegate instanceof AbstractExecutorService) {
            return ((AbstractExecutorService) delegate).shutdownNow();
        } else {
            return super.shutdownNow();
        }
    }

}
