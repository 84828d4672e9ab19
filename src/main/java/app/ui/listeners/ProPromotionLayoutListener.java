/*
 * Global layout listener for the pro promotion screen that clears the activity's enabledFlag on
 * the first layout pass while it is set; later passes leave it false.
 */
package app.ui.listeners;

import android.view.ViewTreeObserver;

import com.welvelix.ui.activity.ProPromotionActivity;

public final class ProPromotionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProPromotionActivity activity;

    public ProPromotionLayoutListener(ProPromotionActivity activity){
        this.activity=activity;
    }
    @Override
    public final void onGlobalLayout() {
        ProPromotionActivity activity = this.activity;
        boolean enabledFlag = activity.enabledFlag;
        // Apart from clearing the flag, nothing happens here, and the listener does not remove
        // itself, so it runs on every layout pass.
        if (enabledFlag) {
            activity.enabledFlag = false;
        }
    }
}
