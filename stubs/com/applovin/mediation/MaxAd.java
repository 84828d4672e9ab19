// Stand-in for the AppLovin MAX SDK's MaxAd: an ad served by MAX (none is served here).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();

    String getRevenuePrecision();
}
