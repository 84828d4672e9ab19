// Stand-in for the Unity Ads SDK's ScarInterstitialAdHandler: receives the load result of a SCAR ad.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
    public void onAdFailedToLoad(int code, String message) {
    }
}
