// Stand-in for the Unity Ads SDK's UnityAdsImplementation: only what this app calls.
package com.unity3d.services.ads;

public class UnityAdsImplementation {
    public static Object a(com.unity3d.ads.IUnityAdsTokenListener a0) {
        return null;
    }
}
