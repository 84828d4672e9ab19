// Stand-in for the InMobi SDK's q2_2: only what this app calls.
package com.inmobi.media;

public class q2_2 {
    public static Object a(com.inmobi.media.q2_2 a0, android.view.ViewGroup a1) {
        return null;
    }
}
