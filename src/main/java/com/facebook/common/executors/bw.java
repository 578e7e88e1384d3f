package com.facebook.common.executors;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Base of one-shot background tasks, over AsyncTask: a(params) runs on a pool thread and
 * onPostExecute gets its result on the main thread. a(context, params) starts the task.
 */
public abstract class bw<Params, Progress, Result> {
    private final AsyncTask<Params, Progress, Result> task = new AsyncTask<Params, Progress, Result>() {
        @Override
        protected Result doInBackground(Params... params) {
            return a(params);
        }

        @Override
        protected void onPostExecute(Result result) {
            bw.this.onPostExecute(result);
        }
    };

    protected abstract Result a(Params... params);

    protected void onPostExecute(Result result) {
    }

    public final void a(Context context, Params[] params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
