// Stand-in for the Unity Ads SDK's BannerView: only what this app calls.
package com.unity3d.services.banners;

public class BannerView {
    public static Object a(com.unity3d.services.banners.BannerView a0) {
        return null;
    }
}
