/*
 * Wraps an optional ConsentCallback and adds analytics around the consent flow. Each callback is
 * passed on to the wrapped one first. onNetworkRequestComplete decides whether a first or an
 * update consent flow is starting and sets the matching AdDirector flag. onComplete later sends
 * the matching complete event and clears that flag, so the two callbacks must arrive in that order
 * for the complete events to be sent.
 */
package com.velvotra.director;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.ump.UmpConsentStatus;
import com.google.android.ump.UserMessagingPlatform;

import java.util.HashMap;

import analytics.EventTracker;
import listeners.AnalyticsListener;
import ads.ump.ConsentCallback;
import ads.ump.ConsentManager;

public class UmpResultCallback implements ConsentCallback {

    /**
     * May be null; each forward is skipped when it is.
     */
    public final ConsentCallback callback;
    public final Activity activity;
    /**
     * Controls only the th_ump_request_complete event; the start and complete events are sent
     * regardless.
     */
    public final boolean trackResult;

    public UmpResultCallback(@Nullable ConsentCallback callback, @NonNull Activity activity, boolean trackResult) {
        this.callback = callback;
        this.activity = activity;
        this.trackResult = trackResult;
    }

    @Override
    public void onComplete() {
        AdDirector.logger.debug("handleUmp onComplete");

        if (callback != null) {
            callback.onComplete();
        }

        // The ad manager is told about the activity after the wrapped callback has run.
        com.velvotra.core.AdManager.getInstance().onConsentHandled(activity);

        // The two flags are checked separately, so if both were set by earlier requests, both
        // complete events are sent.
        if (AdDirector.firstHandleStarted) {
            EventTracker.getInstance().sendEvent("th_ump_first_handle_complete", AdDirector.collectConsentInfo(activity));
            AdDirector.firstHandleStarted = false;
        }

        if (AdDirector.updateHandleStarted) {
            EventTracker.getInstance().sendEvent("th_ump_update_handle_complete", AdDirector.collectConsentInfo(activity));
            AdDirector.updateHandleStarted = false;
        }

        for (AnalyticsListener listener : EventTracker.getInstance().trackerListeners) {
            listener.onUmpHandled();
        }
    }

    @Override
    public void onNetworkRequestComplete() {
        AdDirector.logger.debug("handleUmp onNetworkRequestComplete");

        if (callback != null) {
            callback.onNetworkRequestComplete();
        }

        if (trackResult) {
            // Any known status counts as success; for example, Required reports "success" and only
            // Unknown reports "fail".
            boolean success = ConsentManager.getConsentStatus2(activity) != UmpConsentStatus.Unknown;
            HashMap<String, Object> params = new HashMap<>();
            params.put("result", success ? "success" : "fail");
            EventTracker.getInstance().sendEvent("th_ump_request_complete", params);
        }

        // If ads cannot be requested yet, a first consent flow is assumed; otherwise, a Required
        // status marks an update flow. When neither holds, no flag is set and onComplete sends no
        // complete event.
        if (!UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            EventTracker.getInstance().sendEvent("th_ump_first_handle_start", AdDirector.collectConsentInfo(activity));
            AdDirector.firstHandleStarted = true;
        } else if (ConsentManager.getConsentStatus2(activity) == UmpConsentStatus.Required) {
            AdDirector.updateHandleStarted = true;
            EventTracker.getInstance().sendEvent("th_ump_update_handle_start", AdDirector.collectConsentInfo(activity));
        }
    }
}
