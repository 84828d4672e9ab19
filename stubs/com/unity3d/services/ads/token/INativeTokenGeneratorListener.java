// Stand-in for the Unity Ads SDK's INativeTokenGeneratorListener: only what this app calls.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
