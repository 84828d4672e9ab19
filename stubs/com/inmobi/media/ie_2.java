// Stand-in for the InMobi SDK's internal class ie_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class ie_2 {
    public static void b(android.content.Context a0) {
    }

    public static void d(android.content.Context a0) {
    }
}
