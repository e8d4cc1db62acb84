package com.tormedex.e;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Base of the app's background tasks: doInBackground keeps a failure's message in exception.
 */
public abstract class BaseTask extends AsyncTask<Object, Object, Object> {
    protected Activity activity;
    protected String exception;

    public BaseTask(Activity activity, boolean paramBoolean1, boolean paramBoolean2) {
        this.activity = activity;
    }

    public void executeNew(Object... params) {
        // Runs on the shared thread pool, so tasks run in parallel rather than one at a time as
        // with execute.
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }
}
