/*
 * Answers a WebView JavaScript dialog when one of its buttons is pressed. Selector 0 passes the
 * result, dialog and button index to a static helper. Any other selector cancels the result
 * directly.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ub_2$j;

import app.titlebar.listeners.AppWebView;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final JsResult result;

    public JsResultClickListener(JsResult result, int i) {
        this.type = i;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                ub_2$j.c(this.result, dialogInterface, i);
                return;
            default:
                JsResult jsResult = this.result;
                int flag = AppWebView.DialogWebChromeClient.DEFAULT_FLAG;
                // For this selector the dialog and the button index are ignored, so every button
                // cancels the result in the same way.
                jsResult.cancel();
                return;
        }
    }
}
