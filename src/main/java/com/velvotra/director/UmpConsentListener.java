/*
 * Runs after a UMP consent update: it shows a short toast and rebuilds the debug list so the
 * consent status and TC string rows show the new values.
 */
package com.velvotra.director;

import android.widget.Toast;

import ads.ump.ConsentCallback;

public class UmpConsentListener implements ConsentCallback {
    public final AdsDebugActivity activity;

    public UmpConsentListener(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        Toast.makeText(this.activity, "Update UMP complete", Toast.LENGTH_SHORT).show();
        this.activity.buildDiagnosticItems();
    }
}
