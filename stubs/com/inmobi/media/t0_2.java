// Stand-in for the InMobi SDK's t0_2: only what this app calls.
package com.inmobi.media;

public class t0_2 {
    public static Object a(com.inmobi.media.s8_2.a_2 a0, android.view.View a1, android.animation.ValueAnimator a2) {
        return null;
    }

    public static Object b(com.inmobi.media.s8_2.a_2 a0, android.view.View a1, android.animation.ValueAnimator a2) {
        return null;
    }
}
