package app.log;

import android.os.AsyncTask;

/** An AsyncTask that a BaseActivity keeps track of, by group, across configuration changes. */
public abstract class TrackedAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /** The group the activity files it under: its class, unless a task names another. */
    public String getGroup() {
        return getClass().getName();
    }
}
