// Stand-in for the Unity Ads SDK's WebViewBridgeInterface: only the members this app's code names.
package com.unity3d.services.core.webview.bridge;

public class WebViewBridgeInterface {
}
