// Stand-in for the InMobi SDK's internal class q9_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class q9_2 {
    public static void B(com.inmobi.media.q9_2 a0, com.inmobi.ads.AdMetaInfo a1) {
    }

    public static void C(com.inmobi.media.q9_2 a0) {
    }

    public static void y(com.inmobi.media.q9_2 a0, com.inmobi.ads.AdMetaInfo a1) {
    }

    public static void z(com.inmobi.media.q9_2 a0) {
    }
}
