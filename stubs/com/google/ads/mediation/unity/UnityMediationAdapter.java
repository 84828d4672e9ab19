// Stand-in for Unity's Google Mobile Ads mediation adapter: its renamed helper that hands a bidding token back as signals.
package com.google.ads.mediation.unity;

import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

public final class UnityMediationAdapter {
    private UnityMediationAdapter() {}

    public static void a(SignalCallbacks callbacks, String token) {
        callbacks.onSuccess(token);
    }
}
