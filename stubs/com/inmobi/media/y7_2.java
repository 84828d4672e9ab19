// Stand-in for the InMobi SDK's internal class y7_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class y7_2 {
    public static void a(com.inmobi.media.y7_2 a0, android.media.MediaPlayer a1, int a2, int a3) {
    }
}
