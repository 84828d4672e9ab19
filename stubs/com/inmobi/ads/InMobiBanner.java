// Stand-in for the InMobi SDK's InMobiBanner: only the members this app's code names.
package com.inmobi.ads;

import app.banner.BannerAction;

public class InMobiBanner {
    /** InMobi's banners are not rebuilt: an action on one is dropped. */
    public static void a(InMobiBanner banner, BannerAction action) {
    }
}
