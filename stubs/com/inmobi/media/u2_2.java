// Stand-in for the InMobi SDK's internal class u2_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class u2_2 {
    public static class b {
        public static Object a(java.util.List a0) {
            return null;
        }

    }
}
