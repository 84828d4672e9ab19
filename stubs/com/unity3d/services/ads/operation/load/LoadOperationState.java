// Stand-in for the Unity Ads SDK's LoadOperationState: only the members this app's code names.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
}
