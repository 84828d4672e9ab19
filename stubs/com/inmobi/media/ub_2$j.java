// Stand-in for the InMobi SDK's ub_2$j: only what this app calls.
package com.inmobi.media;

public class ub_2$j {
    public static Object a(android.webkit.GeolocationPermissions.Callback a0, java.lang.String a1, android.content.DialogInterface a2, int a3) {
        return null;
    }

    public static Object a(android.webkit.JsResult a0, android.content.DialogInterface a1, int a2) {
        return null;
    }

    public static Object b(android.webkit.GeolocationPermissions.Callback a0, java.lang.String a1, android.content.DialogInterface a2, int a3) {
        return null;
    }

    public static Object b(android.webkit.JsResult a0, android.content.DialogInterface a1, int a2) {
        return null;
    }

    public static Object c(android.webkit.JsResult a0, android.content.DialogInterface a1, int a2) {
        return null;
    }
}
