package ads.ump;

import android.app.Activity;

import com.velvotra.core.ump.UmpConsentStatus;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormCompleteListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentCallback listener;
    public final Activity activity;

    public ConsentFormCompleteListener(ConsentCallback listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // The callback runs on either outcome, before the save below, so anything it reads from
        // ConsentStatusStore is still the value cached before this form. On error no status is
        // cached; the error is only logged.
        if (null != listener) {
            listener.onComplete();
        }
        if (formError == null) {
            final UmpConsentStatus consentStatus = ConsentManager.getConsentStatus2(activity);
            ConsentManager.logger.info("Cache last consent status in loadAndShowConsentFormIfRequired:" + consentStatus.getName());
            ConsentStatusStore.saveLastConsentStatus(activity, consentStatus.getName());
        } else {
            ConsentManager.logger.error("Failed to loadAndShowConsentFormIfRequired, errorCode: " + formError.getErrorCode() + ", errorMsg: " + formError.getMessage(), null);
        }
    }
}
