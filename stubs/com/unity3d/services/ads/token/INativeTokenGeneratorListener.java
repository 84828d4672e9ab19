// Stand-in for the Unity Ads SDK's INativeTokenGeneratorListener: only the members this app's code names.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
