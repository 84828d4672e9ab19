/*
 * Wraps one Application, fixed at construction, so it can serve as a FrequencyController.Delegate.
 */
package com.velvotra.director;

import android.app.Application;

public class ApplicationHolder implements FrequencyController.Delegate {

    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
