/*
 * Runs one of two static calls on a captured WebView as a Runnable, chosen by the selector.
 * Selector 0 passes the view to a nested static helper, and any other value passes it to the
 * viewability tracker's static method b.
 */
package app.dispatch;

import android.webkit.WebView;

import com.inmobi.media.m2_2$b$a;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;

public final class WebViewTask implements Runnable {
    public final WebView view;
    public final int type;
    public WebViewTask(WebView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                m2_2$b$a.a(view);
                break;
            // Every selector except 0 takes this branch, negative values included.
            default:
                OMWebViewViewabilityTracker.b(view);
                break;
        }
    }
}
