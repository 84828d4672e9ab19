package com.velvotra.director;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdsAppStateController;

/**
 * Ads load only while the app is in front: loading pauses when it goes to the background and
 * resumes when it comes back.
 */
public class AppStateListener implements AdsAppStateController.Listener {
    @Override
    public void onAppForeground() {
        AdManager.getInstance().resumeLoadAds();
    }

    @Override
    public void onAppBackground() {
        AdManager.getInstance().pauseLoadAds();
    }
}
