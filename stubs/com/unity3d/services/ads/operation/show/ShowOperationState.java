// Stand-in for the Unity Ads SDK's ShowOperationState: only the members this app's code names.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void b(com.unity3d.services.ads.operation.show.ShowOperationState a0, java.lang.String a1) {
    }

    public static void a(com.unity3d.services.ads.operation.show.ShowOperationState a0, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState a1) {
    }
}
