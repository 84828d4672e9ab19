// Stand-in for the Unity Ads SDK's LoadModuleDecoratorTimeout: only what this app calls.
package com.unity3d.services.ads.operation.load;

public class LoadModuleDecoratorTimeout {
    public static Object a(com.unity3d.services.ads.operation.load.LoadOperationState a0) {
        return null;
    }
}
