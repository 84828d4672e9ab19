// Stand-in for the Unity Ads SDK's WebViewBridgeInterface: only what this app calls.
package com.unity3d.services.core.webview.bridge;

public class WebViewBridgeInterface {
}
