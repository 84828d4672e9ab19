/*
 * Handles a successful consent-info update by cancelling pending handler work, logging the
 * ConsentInformation state, and caching the current consent status name through
 * ConsentStatusStore. It then runs the success callback unless the shared UmpRequestState shows
 * the request already timed out. Caching happens even after a timeout, so the stored status stays
 * current though the caller is not told.
 */
package ads.ump;

import android.app.Activity;
import android.os.Handler;

import com.velvotra.core.ump.UmpConsentStatus;
import com.google.android.ump.ConsentInformation;

import app.log.Logger2;

public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Handler handler;
    public final ConsentInformation consentInformation;
    public final Activity activity;
    public final ConsentManager.UmpRequestState timeoutState;
    public final Runnable successCallback;

    public ConsentInfoUpdateListener(Handler handler, ConsentInformation consentInformation, Activity activity, ConsentManager.UmpRequestState umpRequestState, Runnable successCallback) {
        this.handler = handler;
        this.consentInformation = consentInformation;
        this.activity = activity;
        this.timeoutState = umpRequestState;
        this.successCallback = successCallback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Passing null clears every callback and message on this handler. This stops pending work
        // such as a timeout from firing after success, but it also drops anything else queued on
        // the same handler.
        this.handler.removeCallbacksAndMessages(null);
        final ConsentInformation consentInformation = this.consentInformation;
        final Activity activity = this.activity;
        final ConsentManager.UmpRequestState umpRequestState = this.timeoutState;
        final Runnable successCallback = this.successCallback;
        final Logger2 logger = ConsentManager.logger;
        logger.info("RequestConsentInfoUpdate successfully, " + ConsentManager.describe(consentInformation));
        final UmpConsentStatus consentStatus = ConsentManager.getConsentStatus2(activity);
        logger.info("Cache last consent status in requestUmp: " + consentStatus.getName());
        ConsentStatusStore.saveLastConsentStatus(activity, consentStatus.getName());
        // If the shared state shows the request timed out, only a log line is written and
        // successCallback is not run. A null callback is skipped as well.
        if (!umpRequestState.timedOut) {
            if (successCallback != null) {
                successCallback.run();
            }
        } else {
            logger.info("Already timeout, don't call onSuccess callback");
        }
    }

}
