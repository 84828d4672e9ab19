package com.velvotra.director;

import android.app.Activity;
import android.app.Application;

import com.velvotra.core.AdManager;

import ads.ump.MultiTaskRunnable;

/**
 * The director's side of the back-to-front app-open ad: remote config's AppOpenAdWhitelist and
 * AppOpenAdBlacklist say over which activities it may show; when it is skipped, an activity is
 * still held for loading ads.
 */
public class AdDirectorCallback implements AdManager.Callback {
    public final Application application;

    public AdDirectorCallback(Application application) {
        this.application = application;
    }

    @Override
    public boolean shouldShowBackToFrontAd(Activity activity) {
        String name = activity.getClass().getName();
        if (AdDirector.appOpenBlacklist.contains(name)) {
            return false;
        }
        return AdDirector.appOpenWhitelist.isEmpty() || AdDirector.appOpenWhitelist.contains(name);
    }

    @Override
    public void onBackToFrontAdSkipped(Activity activity) {
        new MultiTaskRunnable(application, activity, 1).run();
    }
}
