// Stand-in for the Unity Ads SDK's ScarRewardedAdHandler: receives the load result of a SCAR ad.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
    public void onAdFailedToLoad(int code, String message) {
    }
}
