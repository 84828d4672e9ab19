// Stand-in for the AppLovin MAX SDK's MaxReward: a reward granted by a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
