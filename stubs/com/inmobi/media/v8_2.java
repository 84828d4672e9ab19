// Stand-in for the InMobi SDK's internal class v8_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class v8_2 {
    public static void a(java.lang.Object a0, com.inmobi.media.v8_2 a1) {
    }
}
