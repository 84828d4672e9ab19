/*
 * Wraps one Activity, fixed at construction, so it can serve as a ConsentTask.
 */
package com.velvotra.director;

import android.app.Activity;

import ads.ump.ConsentTask;

public class ActivityHolder implements ConsentTask {

    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
