// Stand-in for the InMobi SDK's internal class w3_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class w3_2 {
    public static void a(android.view.WindowInsets a0, android.content.Context a1) {
    }

    public static void a(java.lang.Integer a0, android.content.Context a1) {
    }

    public static void a(java.util.Map a0, android.content.Context a1) {
    }
}
