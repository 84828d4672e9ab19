// Stand-in for the Smaato SDK's interstitial screen: blank, closed by its close button.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;
import android.view.View;

public class InterstitialAdActivity extends Activity {
    public boolean closeEnabled = true;

    /** Enables or disables closing. */
    public static void a(InterstitialAdActivity activity, Boolean enabled) {
        activity.closeEnabled = enabled;
    }

    /** A click on the close button. */
    public static void b(InterstitialAdActivity activity, View view) {
        activity.onCloseClicked();
    }

    public static void c(InterstitialAdActivity activity, Boolean enabled) {
        activity.closeEnabled = enabled;
    }

    public void onCloseClicked() {
        if (closeEnabled) finish();
    }
}
