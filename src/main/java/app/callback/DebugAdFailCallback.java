/*
 * Banner callback for the debug screen that only logs a failed show; the given activity is unused.
 */
package app.callback;

import com.velvotra.core.AdManager;
import com.velvotra.director.AdsDebugActivity;

public class DebugAdFailCallback implements AdManager.BannerAdCallback {
    public DebugAdFailCallback(AdsDebugActivity activity) {
    }
    @Override
    public void onAdFailedToShow() {
        AdsDebugActivity.LOG.error("onAdFailedToShow",null);
    }
}
