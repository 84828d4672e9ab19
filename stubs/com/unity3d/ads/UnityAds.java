// Stand-in for the Unity Ads SDK's UnityAds: only the members this app's code names.
package com.unity3d.ads;

public class UnityAds {
    public static class UnityAdsShowCompletionState {
    }
}
