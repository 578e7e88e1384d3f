/*
 * One AsyncTask per object forwards its two callbacks to the abstract and overridable methods
 * here.
 */
package com.facebook.common.executors;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Base of one-shot background tasks, over AsyncTask: doInBackground(params) runs on a pool thread
 * and onPostExecute gets its result on the main thread. execute(context, params) starts the task.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    /**
     * Created together with the object, so each BackgroundTask can run only once, because
     * AsyncTask throws IllegalStateException on a second execute.
     */
    private final AsyncTask<Params, Progress, Result> task = new AsyncTask<Params, Progress, Result>() {
        @Override
        protected Result doInBackground(Params... params) {
            return BackgroundTask.this.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Result result) {
            BackgroundTask.this.onPostExecute(result);
        }
    };

    protected abstract Result doInBackground(Params... params);

    /**
     * Does nothing by default; override it to receive the result.
     */
    protected void onPostExecute(Result result) {
    }

    public final void execute(Context context, Params[] params) {
        // THREAD_POOL_EXECUTOR lets tasks run in parallel instead of queuing on the default serial
        // executor of AsyncTask.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
