// Stand-in for the UMP SDK's ConsentForm: only its dismiss listener is used; no form is ever shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
