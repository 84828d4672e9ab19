// Stand-in for the InMobi SDK's internal class a_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class a_2 {
    public static Object b(com.inmobi.media.a_2 a0) {
        return null;
    }
}
