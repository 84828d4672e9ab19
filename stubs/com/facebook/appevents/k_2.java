// Stand-in for Facebook's renamed AppEventsLoggerImpl: logs app events into the app event queue.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

public final class k_2 {
    public static final Companion c = new Companion();
    private final AccessTokenAppIdPair pair;

    public k_2(Context context, String applicationId, AccessToken accessToken) {
        String appId = applicationId != null ? applicationId : FacebookSdk.getApplicationId();
        this.pair = new AccessTokenAppIdPair(accessToken == null ? null : accessToken.getToken(), appId);
    }

    public void f(String eventName, Bundle parameters) {
        h(eventName, null, parameters);
    }

    /**
     * Events only pile up in the queue; unlike the SDK, no flush starts once many are queued.
     */
    public void h(String eventName, Double valueToSum, Bundle parameters) {
        synchronized (h_2.b_4) {
            h_2.b_4.d(pair).a(new AppEvent(eventName, valueToSum, parameters));
        }
    }

    public static final class Companion {
        private volatile AppEventsLogger.FlushBehavior flushBehavior = AppEventsLogger.FlushBehavior.AUTO;
        private volatile Application activatedApplication;

        /** activateApp: remembers the application whose events are logged. */
        public void b(Application application, String applicationId) {
            // Unlike the SDK, no activity-lifecycle tracking starts here.
            activatedApplication = application;
        }

        public AppEventsLogger.FlushBehavior c() {
            return flushBehavior;
        }
    }
}
