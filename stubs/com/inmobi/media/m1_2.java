// Stand-in for the InMobi SDK's m1_2: only what this app calls.
package com.inmobi.media;

public class m1_2 {
    public static Object a(com.inmobi.media.m1_2 a0) {
        return null;
    }
}
