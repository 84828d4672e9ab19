package app.mediation;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/** A rewarded ad loaded for AdMob's mediation; rewardedCallback hears its events once it shows. */
public class RewardedAdLoader {
    public MediationRewardedAdCallback rewardedCallback;
}
