// Stand-in for the Google Mobile Ads AdMobAdapter: only its class names the AdMob network extras of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
