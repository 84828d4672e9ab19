// Stand-in for the Unity Ads SDK's UnityAds: only what this app calls.
package com.unity3d.ads;

public class UnityAds {
    public static class UnityAdsShowCompletionState {
    }
}
