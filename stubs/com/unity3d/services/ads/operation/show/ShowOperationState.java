// Stand-in for the Unity Ads SDK's ShowOperationState: only what this app calls.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static Object b(com.unity3d.services.ads.operation.show.ShowOperationState a0, java.lang.String a1) {
        return null;
    }

    public static Object a(com.unity3d.services.ads.operation.show.ShowOperationState a0, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState a1) {
        return null;
    }
}
