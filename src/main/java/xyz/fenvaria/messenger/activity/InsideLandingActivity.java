package xyz.fenvaria.messenger.activity;

import android.os.Bundle;

import app.callback.AppOpenAdsActivity;
import app.pro.purchase.ProRestoreChecker;
import app.remoteconfig.RemoteConfigManager;
import app.settings.AppPreferences;

import xyz.fenvaria.messenger.R;

/**
 * Splash screen that reports the O_AppBackToFront scene to its app-open ad base class and decides
 * whether that ad may be shown.
 */
public class InsideLandingActivity extends AppOpenAdsActivity<Object> {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inside_landing_splash);
    }

    @Override
    public String getScene() {
        return "O_AppBackToFront";
    }

    @Override
    public boolean shouldShowAppOpenAds() {

        // The checks run in order, and the first one that fails returns false. A first launch
        // (launch count zero or less) never shows the ad. After that come the remote switch, ad
        // readiness and restored Pro status.
        if (AppPreferences.getLaunchTimes(this.getApplicationContext()) <= 0) {
            return false;
        }

        final RemoteConfigManager instance = RemoteConfigManager.getInstance();
        if (!instance.getBoolean(instance.getParameter("app_IsShowAdsOpenAds"), true)) {
            return false;
        }

        boolean result = false;
        // A missing provider counts the same as a provider that is not ready.
        final com.velvotra.core.AdManager.AppOpenAdHandler nativeAd = com.velvotra.core.AdManager.getInstance().appOpenAdProvider;
        if (nativeAd != null) {
            if (nativeAd.isReady()) {
                result = true;
            }
        }

        if (!result) {
            return false;
        }

        // Example: launch count 3, switch on and ad ready still yield false if a restored Pro
        // purchase is valid.
        if (ProRestoreChecker.getInstance(this).isRestoreProValid()) {
            return false;
        }

        return true;
    }
}
