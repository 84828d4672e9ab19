// Stand-in for the Unity Ads SDK's LoadModuleDecoratorTimeout: only the members this app's code names.
package com.unity3d.services.ads.operation.load;

public class LoadModuleDecoratorTimeout {
    public static void a(com.unity3d.services.ads.operation.load.LoadOperationState a0) {
    }
}
