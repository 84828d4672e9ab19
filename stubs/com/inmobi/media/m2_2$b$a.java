// Stand-in for the InMobi SDK's internal class m2_2$b$a (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class m2_2$b$a {
    public static void a(android.webkit.WebView view) {
    }

    public static void a(m2_2$b$a task, k2_2 owner, android.os.Handler handler, m2_2.b state, android.webkit.WebView view) {
    }
}
