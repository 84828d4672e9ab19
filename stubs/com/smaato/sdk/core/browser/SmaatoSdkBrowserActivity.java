// Stand-in for the Smaato SDK's in-app browser screen.
package com.smaato.sdk.core.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class SmaatoSdkBrowserActivity extends Activity {
    /** Attaches this screen to the presenter. */
    public static void b(SmaatoSdkBrowserActivity activity, a_2 presenter) {
        presenter.f = activity;
    }

    /** Loads the address in the presenter's web view. */
    public static void c(String url, a_2 presenter) {
        if (presenter.b != null && presenter.b.e != null) presenter.b.e.loadUrl(url);
    }

    /** A long click on the address copies it. */
    public static boolean g(SmaatoSdkBrowserActivity activity, View view) {
        if (!(view instanceof TextView)) return false;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", ((TextView) view).getText()));
        return true;
    }

    public static void j(String text, TextView view) {
        view.setText(text);
    }
}
