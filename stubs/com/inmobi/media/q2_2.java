// Stand-in for the InMobi SDK's internal class q2_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class q2_2 {
    public static void a(com.inmobi.media.q2_2 a0, android.view.ViewGroup a1) {
    }
}
