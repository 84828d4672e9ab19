// Stand-in for the InMobi SDK's internal class m1_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class m1_2 {
    public static void a(com.inmobi.media.m1_2 a0) {
    }
}
