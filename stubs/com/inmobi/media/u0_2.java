// Stand-in for the InMobi SDK's internal class u0_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class u0_2 {
    public static void a(com.inmobi.media.u0_2 a0, android.app.ApplicationExitInfo a1) {
    }
}
