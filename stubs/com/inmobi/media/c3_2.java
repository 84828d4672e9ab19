// Stand-in for the InMobi SDK's internal class c3_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class c3_2 {
    public static void a(com.inmobi.media.c3_2 a0) {
    }
}
