// Stand-in for the Smaato SDK's RewardedRequestError: the ad space and the reason.
package com.smaato.sdk.rewarded;

public final class RewardedRequestError {
    public final String adSpaceId;
    public final String reason;

    public RewardedRequestError(String adSpaceId, String reason) {
        this.adSpaceId = adSpaceId;
        this.reason = reason;
    }
}
