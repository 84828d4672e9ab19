package com.velvotra.director;

import com.velvotra.core.AdManager;

/**
 * Logs how the debug screen's rewarded ad closed; the activity argument is not kept.
 */
public class PlaceholderAdListener implements AdManager.AdLoadListener {
    public PlaceholderAdListener(AdsDebugActivity activity) {
    }

    @Override
    public void onAdClosed(boolean rewarded) {
        AdsDebugActivity.LOG.debug("onAdClosed, rewarded: " + rewarded);
    }
}
