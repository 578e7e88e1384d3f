/*
 * Names a listening executor service type and adds no methods of its own.
 */
package com.facebook.common.executors;

public interface ListenableExecutor extends com.google.common.util.concurrent.ListeningExecutorService {
}
