// Stand-in for the InMobi SDK's internal class t0_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class t0_2 {
    public static void a(com.inmobi.media.s8_2.a_2 a0, android.view.View a1, android.animation.ValueAnimator a2) {
    }

    public static void b(com.inmobi.media.s8_2.a_2 a0, android.view.View a1, android.animation.ValueAnimator a2) {
    }
}
