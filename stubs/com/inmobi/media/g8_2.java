// Stand-in for the InMobi SDK's internal class g8_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class g8_2 {
    public static void a(com.inmobi.media.g8_2 a0, android.view.View a1) {
    }
}
