// Stand-in for the Unity Ads SDK's IUnityAdsTokenListener: only the members this app's code names.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
