// Stand-in for the Unity Ads SDK's UnityAdFormat: the ad formats SCAR collects signals for.
package com.unity3d.scar.adapter.common.scarads;

public enum UnityAdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
