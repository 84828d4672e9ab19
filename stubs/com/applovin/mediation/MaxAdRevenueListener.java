// Stand-in for the AppLovin MAX SDK's MaxAdRevenueListener: paid-impression callback.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
