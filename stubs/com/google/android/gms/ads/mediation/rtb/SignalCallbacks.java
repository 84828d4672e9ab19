// Stand-in for Google Mobile Ads' SignalCallbacks: how a bidding adapter hands back its signals.
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    void onSuccess(String signals);

    void onFailure(AdError error);
}
