// Stand-in for the Unity Ads SDK's IUnityAdsInitializationListener: only what this app calls.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
