/*
 * Reacts to a consent form being dismissed. On error it only logs the code and message; on success
 * it logs, reads the current consent status and caches its name through ConsentStatusStore. The
 * optional callback runs in both cases and comes after caching, so on success it sees the newly
 * cached status.
 */
package ads.ump;

import android.app.Activity;

import com.velvotra.core.ump.UmpConsentStatus;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class LoadAndShowFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final Runnable callback;

    public LoadAndShowFormListener(Activity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            ConsentManager.logger.error("Failed to loadAndShowConsentFormIfRequired. Error: " + String.format("%s: %s", formError.getErrorCode(), formError.getMessage()), null);
        } else {
            ConsentManager.logger.info("LoadAndShowConsentFormIfRequired successfully");
            final UmpConsentStatus consentStatus = ConsentManager.getConsentStatus2(activity);
            ConsentManager.logger.info("Cache last consent status in loadAndShowConsentFormIfRequired:" + consentStatus.getName());
            ConsentStatusStore.saveLastConsentStatus(activity, consentStatus.getName());
        }

        // Runs on error as well as success, so the caller can always continue. A null callback is
        // skipped.
        if (callback != null) {
            callback.run();
        }
    }
}
