// Stand-in for the Unity Ads SDK's UnityAdsSDK: only what this app calls.
package com.unity3d.services;

public class UnityAdsSDK {
    public static Object a(com.unity3d.ads.IUnityAdsTokenListener a0, java.lang.String a1) {
        return null;
    }
}
