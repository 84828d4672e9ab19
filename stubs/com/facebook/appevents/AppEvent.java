// Stand-in for Facebook's AppEvent: one logged app event, its name and parameters.
package com.facebook.appevents;

import android.os.Bundle;

public final class AppEvent {
    private final String name;
    private final Double valueToSum;
    private final Bundle parameters;

    public AppEvent(String name, Double valueToSum, Bundle parameters) {
        this.name = name;
        this.valueToSum = valueToSum;
        this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
    }
}
