// Stand-in for the InMobi SDK's internal class ub_2$j (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class ub_2$j {
    public static void a(android.webkit.GeolocationPermissions.Callback a0, java.lang.String a1, android.content.DialogInterface a2, int a3) {
    }

    public static void a(android.webkit.JsResult a0, android.content.DialogInterface a1, int a2) {
    }

    public static void b(android.webkit.GeolocationPermissions.Callback a0, java.lang.String a1, android.content.DialogInterface a2, int a3) {
    }

    public static void b(android.webkit.JsResult a0, android.content.DialogInterface a1, int a2) {
    }

    public static void c(android.webkit.JsResult a0, android.content.DialogInterface a1, int a2) {
    }
}
