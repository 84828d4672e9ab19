// Stand-in for the Smaato SDK's VastElementView: a web view that shows a VAST element.
package com.smaato.sdk.video.vast.widget.element;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

public class VastElementView extends WebView {
    public VastElementPresenter presenter;

    public VastElementView(Context context) {
        super(context);
    }

    public void load(String url) {
        loadUrl(url);
    }

    public void setSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public static void b(VastElementView view) {
        if (view.presenter != null) view.presenter.onContentStartedToLoad();
    }

    /** A call from the element's page by name: the stand-in's pages make none. */
    public static void d(String methodName, VastElementPresenter presenter) {
    }

    public static void e(VastElementView view, VastElementPresenter presenter) {
        view.presenter = presenter;
    }

    public static void g(VastElementView view, String url) {
        view.load(url);
    }
}
