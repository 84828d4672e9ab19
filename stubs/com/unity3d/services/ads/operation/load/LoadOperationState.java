// Stand-in for the Unity Ads SDK's LoadOperationState: only what this app calls.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
}
