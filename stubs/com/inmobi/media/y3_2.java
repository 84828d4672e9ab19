// Stand-in for the InMobi SDK's internal class y3_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class y3_2 {
    public static boolean c(com.inmobi.media.y3_2 a0, android.view.View a1, android.view.MotionEvent a2) {
        return false;
    }
}
