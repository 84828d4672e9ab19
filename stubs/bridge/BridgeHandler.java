// Stand-in for AndroidX WebKit's web message listener (WebViewCompat.WebMessageListener), as Unity Ads' web view bridge names it.
package bridge;

import android.net.Uri;
import android.webkit.WebView;

public class BridgeHandler {
    public interface Callback {
        void onPostMessage(WebView view, BridgeRequest message, Uri sourceOrigin, boolean isMainFrame, BridgeCallback replyProxy);
    }
}
