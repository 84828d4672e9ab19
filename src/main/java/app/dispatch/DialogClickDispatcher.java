/*
 * Handles button clicks for a JavaScript dialog result: kind 0 forwards the result, dialog and
 * button to a static handler, and any other kind confirms the result.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import app.titlebar.listeners.AppWebView;

import com.inmobi.media.ub_2$j;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final JsResult result;
    public final int kind;

    public DialogClickDispatcher(JsResult jsResult, int kind) {
        this.kind = kind;
        this.result = jsResult;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                ub_2$j.b(result, dialogInterface, i);
                return;
            default:
                // The button index is ignored here, so every button of such a dialog confirms.
                JsResult jsResult = result;
                int i2 = AppWebView.DialogWebChromeClient.DEFAULT_FLAG;
                jsResult.confirm();
                return;
        }
    }
}
