// Stand-in for Google Mobile Ads' MediationRewardedAdCallback: how a mediation adapter reports a rewarded ad's events.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onUserEarnedReward(RewardItem reward);
}
