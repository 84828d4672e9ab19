// Stand-in for the Smaato SDK's show task inside RewardedAdViewModel (renamed $a).
package com.smaato.sdk.rewarded.viewmodel;

public final class RewardedAdViewModel$a {
    public final RewardedAdViewModel this$0;

    public RewardedAdViewModel$a(RewardedAdViewModel outer) {
        this.this$0 = outer;
    }
}
