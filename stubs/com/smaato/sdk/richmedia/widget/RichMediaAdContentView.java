// Stand-in for the Smaato SDK's RichMediaAdContentView: a frame holding the ad's web view.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.widget.FrameLayout;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;

public class RichMediaAdContentView extends AdContentView {
    public RichMediaWebView webView;
    public d_2 dialogHolder;

    public interface Callback {
        void onUseCustomClose(boolean useCustomClose);
    }

    public RichMediaAdContentView(Context context) {
        super(context);
    }

    /** Resizes the web view to the given rectangle. */
    public static void b(RichMediaAdContentView view, RichMediaWebView webView, ResizeParams params) {
        webView.setLayoutParams(new FrameLayout.LayoutParams(params.rect.width(), params.rect.height()));
        view.webView = webView;
    }

    public static void f(RichMediaAdContentView view) {
        view.destroy();
    }

    public static void i(RichMediaAdContentView view, d_2 dialogHolder) {
        view.dialogHolder = dialogHolder;
    }

    @Override
    public void destroy() {
        if (webView != null) webView.destroy();
        webView = null;
        super.destroy();
    }
}
