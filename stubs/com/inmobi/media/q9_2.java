// Stand-in for the InMobi SDK's q9_2: only what this app calls.
package com.inmobi.media;

public class q9_2 {
    public static Object B(com.inmobi.media.q9_2 a0, com.inmobi.ads.AdMetaInfo a1) {
        return null;
    }

    public static Object C(com.inmobi.media.q9_2 a0) {
        return null;
    }

    public static Object y(com.inmobi.media.q9_2 a0, com.inmobi.ads.AdMetaInfo a1) {
        return null;
    }

    public static Object z(com.inmobi.media.q9_2 a0) {
        return null;
    }
}
