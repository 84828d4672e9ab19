// The app's callback that the build merged into the AppLovin package: once the resident service
// was started in the foreground, the service that was asked for is started and its result passed on.
package com.applovin.impl;

import android.content.Intent;

import app.util.ServiceStarter;

public final class rs implements ServiceStarter.ResultCallback {
    private final ServiceStarter starter;
    private final Intent intent;
    private final ServiceStarter.ResultCallback callback;

    public rs(ServiceStarter starter, Intent intent, ServiceStarter.ResultCallback callback) {
        this.starter = starter;
        this.intent = intent;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean residentStarted) {
        callback.onResult(residentStarted && ServiceStarter.startServiceSafely(starter.appContext, intent));
    }
}
