package app.webview;

import android.webkit.WebView;

/** Loads its page into the web view it is handed (app.tasks.MultiTaskRunnable case 20). */
public class WebViewHelper {
    public final String url;

    public WebViewHelper(String url) {
        this.url = url;
    }

    public static void handleWebView(WebViewHelper helper, WebView webView) {
        webView.loadUrl(helper.url);
    }
}
