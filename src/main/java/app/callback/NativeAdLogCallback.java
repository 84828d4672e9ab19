/*
 * Show callback for the debug screen's native ad that logs each show outcome at debug level; the
 * constructor ignores its activity argument.
 */
package app.callback;

import com.velvotra.core.AdManager;
import com.velvotra.director.AdsDebugActivity;

public class NativeAdLogCallback implements AdManager.ShowCallback {
    public NativeAdLogCallback(AdsDebugActivity activity) {
    }

    @Override
    public void onAdFailedToShow() {
        AdsDebugActivity.LOG.debug("onAdFailedToShow native ad");
    }

    @Override
    public void onAdShowed() {
        AdsDebugActivity.LOG.debug("onAdShowed native ad");
    }
}
