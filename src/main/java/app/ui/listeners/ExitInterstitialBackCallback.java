/*
 * Intercepts the system back action on the auto-reply settings screen and hands it to the
 * activity's showExitInterstitialAdIfNeeded.
 */
package app.ui.listeners;

import androidx.activity.OnBackPressedCallback;

import com.welvelix.ui.activity.AutoReplySettingsActivity;

public class ExitInterstitialBackCallback extends OnBackPressedCallback {
    public final AutoReplySettingsActivity activity;

    public ExitInterstitialBackCallback(AutoReplySettingsActivity activity, boolean enabled) {
        // The enabled flag decides whether back presses are routed here; while it is true, the
        // default back behaviour does not run.
        super(enabled);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        AutoReplySettingsActivity activity = this.activity;
        int defaultPosition = AutoReplySettingsActivity.defaultPosition;
        activity.showExitInterstitialAdIfNeeded();
    }

}
