// Stand-in for the InMobi SDK's internal class ae_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class ae_2 {
    public static void a(com.inmobi.media.ae_2 a0, java.lang.Object a1) {
    }
}
