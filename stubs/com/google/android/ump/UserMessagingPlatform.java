// Stand-in for the UMP SDK's UserMessagingPlatform: no consent service is reached, so an update reports consent NOT_REQUIRED and no form is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final State STATE = new State();

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return STATE;
    }

    /** No form is required once consent info is known; before an update there is nothing to show. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        FormError error = STATE.status == ConsentInformation.ConsentStatus.UNKNOWN
                ? new FormError(FormError.ErrorCode.INVALID_OPERATION, "Consent information has not been requested")
                : null;
        MAIN.post(() -> listener.onConsentFormDismissed(error));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        FormError error = new FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options form is not required");
        MAIN.post(() -> listener.onConsentFormDismissed(error));
    }

    private static final class State implements ConsentInformation {
        volatile int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // This stub always succeeds on the main thread with NOT_REQUIRED and ignores the
            // parameters, while the SDK asks its server and may report REQUIRED or call onFailure.
            MAIN.post(() -> {
                status = ConsentStatus.NOT_REQUIRED;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public int getConsentStatus() { return status; }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public boolean isConsentFormAvailable() { return false; }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return status == ConsentStatus.UNKNOWN ? PrivacyOptionsRequirementStatus.UNKNOWN : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public void reset() { status = ConsentStatus.UNKNOWN; }
    }
}
