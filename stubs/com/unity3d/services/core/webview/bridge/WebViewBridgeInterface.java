// Stand-in for the Unity Ads SDK's WebViewBridgeInterface: only the members this app's code names.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.webkit.WebView;

import bridge.BridgeCallback;
import bridge.BridgeRequest;

public class WebViewBridgeInterface {
    /** Unity Ads' web pages are not rebuilt, so a message from one is dropped. */
    public void onHandleCallback(WebView view, BridgeRequest message, Uri sourceOrigin, boolean isMainFrame, BridgeCallback replyProxy) {
    }
}
