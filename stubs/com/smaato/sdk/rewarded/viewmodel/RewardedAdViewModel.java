// Stand-in for the Smaato SDK's rewarded view model.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.rewarded.view.RewardedAdDelegate;

public final class RewardedAdViewModel {
    public final RewardedAdDelegate rewardedAdDelegate = new RewardedAdDelegate();
}
