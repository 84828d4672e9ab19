// Stand-in for the Smaato SDK's in-app browser model: its web view and cookie sync.
package com.smaato.sdk.core.browser;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class BrowserModel {
    public CookieSync d;
    public WebView e;

    public interface Callback {
        void onHttpError(WebResourceRequest request, WebResourceResponse response);
    }

    /** The browser's cookie sync, over Android's cookie managers. */
    public static final class CookieSync {
        public final CookieSyncManager syncManager;

        public CookieSync(CookieSyncManager syncManager) {
            this.syncManager = syncManager;
        }

        public void startSync() {
            syncManager.startSync();
        }

        public void stopSync() {
            syncManager.stopSync();
        }

        public void forceCookieSync() {
            CookieManager.getInstance().flush();
        }
    }
}
