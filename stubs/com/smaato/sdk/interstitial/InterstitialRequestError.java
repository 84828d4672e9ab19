// Stand-in for the Smaato SDK's InterstitialRequestError: the ad space and the reason.
package com.smaato.sdk.interstitial;

public final class InterstitialRequestError {
    public final String adSpaceId;
    public final String reason;

    public InterstitialRequestError(String adSpaceId, String reason) {
        this.adSpaceId = adSpaceId;
        this.reason = reason;
    }
}
