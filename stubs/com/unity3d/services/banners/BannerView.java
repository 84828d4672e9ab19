// Stand-in for the Unity Ads SDK's BannerView: only the members this app's code names.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(com.unity3d.services.banners.BannerView a0) {
    }
}
