// Stand-in for the Unity Ads SDK's IUnityAdsInitializationListener: only the members this app's code names.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
