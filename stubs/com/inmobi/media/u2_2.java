// Stand-in for the InMobi SDK's u2_2: only what this app calls.
package com.inmobi.media;

public class u2_2 {
    public static class b {
        public static Object a(java.util.List a0) {
            return null;
        }

    }
}
