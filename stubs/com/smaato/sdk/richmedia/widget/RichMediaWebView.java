// Stand-in for the Smaato SDK's RichMediaWebView: a web view that knows whether it was clicked.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class RichMediaWebView extends WebView {
    public boolean clicked;

    public interface Callback {
        void handleMraidUrl(String url, boolean isUserClicked);

        void onAdViolation(String type, String message);

        void onRenderProcessGone();

        void onUrlClicked(String url);

        void onWebViewLoaded();
    }

    public RichMediaWebView(Context context) {
        super(context);
    }

    public static boolean a(GestureDetector detector, View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
