/*
 * Runs after the loading delay posted by showAdsWithLoading. If the activity is still alive, it
 * dismisses the loading dialog when one exists and is added, then calls showAdsNow. If the
 * activity is gone, it reports onAdClosed(false) so the caller is not left waiting.
 */
package ads2;

import androidx.fragment.app.FragmentActivity;

import dialog.LoadingDialogFragment;

public final class DismissAndShowRunnable implements Runnable {

    public final FragmentActivity activity;
    public final AdsInterstitialHelper.AdCloseCallback callback;
    public final LoadingDialogFragment dialog;
    public final String triggerKey;
    public final AdSceneTracker tracker;

    public DismissAndShowRunnable(final FragmentActivity activity, AdsInterstitialHelper.AdCloseCallback callback, LoadingDialogFragment dialog, String triggerKey, AdSceneTracker tracker) {
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
        this.triggerKey = triggerKey;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        boolean finishing = this.activity.isFinishing();
        if (!finishing && !this.activity.isDestroyed()) {
            AdsInterstitialHelper.logger.info("bugs: showAds loading dismiss" + (this.dialog != null));
            // dismissAllowingStateLoss is used because this runs later from a Handler and may fire
            // after the activity has saved its state, where a plain dismiss would throw.
            if (this.dialog != null && !this.activity.isFinishing() && !this.activity.isDestroyed() && this.dialog.isAdded()) {
                this.dialog.dismissAllowingStateLoss();
            }

            AdsInterstitialHelper.showAdsNow(this.activity, this.triggerKey, this.callback, this.tracker);
        } else if (this.callback != null) {
            this.callback.onAdClosed(false);
        }
    }
}
