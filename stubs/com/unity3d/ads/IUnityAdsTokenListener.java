// Stand-in for the Unity Ads SDK's IUnityAdsTokenListener: only what this app calls.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
