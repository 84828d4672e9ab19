// Stand-in for the InMobi SDK's internal class x6_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class x6_2 {
    public static void a(java.util.Map a0, java.lang.String a1) {
    }
}
