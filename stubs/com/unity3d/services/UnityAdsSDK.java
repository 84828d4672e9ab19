// Stand-in for the Unity Ads SDK's UnityAdsSDK: only the members this app's code names.
package com.unity3d.services;

public class UnityAdsSDK {
    public static void a(com.unity3d.ads.IUnityAdsTokenListener a0, java.lang.String a1) {
    }
}
