// Stand-in for the Smaato SDK's BaseWebViewClient: tells its callback of page loads.
package com.smaato.sdk.core.webview;

import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    public interface WebViewClientCallback {
        void onPageStartedLoading(String url);

        void onPageFinishedLoading(String url);
    }

    public static void a(String url, WebViewClientCallback callback) {
        callback.onPageFinishedLoading(url);
    }

    public static void d(String url, WebViewClientCallback callback) {
        callback.onPageStartedLoading(url);
    }
}
