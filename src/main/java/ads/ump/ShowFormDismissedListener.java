/*
 * Handles the dismissal of a re-shown consent form. Whatever the outcome, it logs the result and
 * then caches the name of the current consent status through ConsentStatusStore.
 */
package ads.ump;

import android.app.Activity;

import com.velvotra.core.ump.UmpConsentStatus;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ShowFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;

    public ShowFormDismissedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        final Activity activity = this.activity;
        if (formError != null) {
            ConsentManager.logger.error("Failed to show ump form, error: " + formError.getMessage() + ", code: " + formError.getErrorCode(), null);
        } else {
            ConsentManager.logger.info("Show ump form successfully");
        }
        // Caching runs even when the form failed, so the stored name always matches what
        // ConsentManager reports right now.
        UmpConsentStatus umpConsentStatus = ConsentManager.getConsentStatus2(activity);
        ConsentManager.logger.info("Cache last consent status in showUmpFormAgain:" + umpConsentStatus.getName());
        ConsentStatusStore.saveLastConsentStatus(activity, umpConsentStatus.getName());
    }
}
