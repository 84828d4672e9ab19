// Stand-in for the Unity Ads SDK's UnityAdsImplementation: only the members this app's code names.
package com.unity3d.services.ads;

public class UnityAdsImplementation {
    public static void a(com.unity3d.ads.IUnityAdsTokenListener a0) {
    }
}
