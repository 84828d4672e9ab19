package app.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.h_2;

import com.velvotra.core.AdManager;
import com.velvotra.director.AdDirector;

import app.ads2.UiEventHandler;
import app.log.Logger2;

/**
 * A screen that shows the app-open ad of its scene: it waits for the ad up to
 * getAppOpenAdsLoadDurationMaxLimit, shows it, and moves on when the ad closes or fails. When it
 * handles UMP consent, the consent step runs first and the ad comes after it. By default the
 * screen then closes.
 */
public abstract class AppOpenAdsActivity<T> extends AppCompatActivity {
    public static final Logger2 LOG = new Logger2("AppOpenAdsActivity");
    /**
     * How long the first launch waits for the app-open ad.
     */
    public static final long DEFAULT_LOAD_DURATION_MAX_LIMIT = 3000;
    private static final long CHECK_INTERVAL = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean handingUmp;

    public abstract String getScene();

    public boolean shouldShowAppOpenAds() {
        return true;
    }

    public boolean shouldHandleUMP() {
        return false;
    }

    public long getAppOpenAdsLoadDurationMaxLimit() {
        return DEFAULT_LOAD_DURATION_MAX_LIMIT;
    }

    public boolean isHandingUMP() {
        return handingUmp;
    }

    public void onFailedToShowAppOpenAds() {
        handler.post(new h_2(this, 1));
    }

    public void onAppOpenAdsClosed() {
        handler.post(new h_2(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldHandleUMP()) {
            handingUmp = true;
            AdDirector.handleUmp(this, new UiEventHandler(this));
        } else {
            showAppOpenAds();
        }
    }

    /**
     * The consent step is over: the app-open ad may come now.
     */
    public static void closeAds(AppOpenAdsActivity<?> activity) {
        activity.showAppOpenAds();
    }

    public static void closeScreen(AppOpenAdsActivity<?> activity) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Waits for a ready ad, checking every 200 ms (MessageListUpdateRunnable brings each check to
     * onDelayElapsed); when time runs out the screen moves on without one.
     */
    public void showAppOpenAds() {
        if (!shouldShowAppOpenAds()) {
            LOG.debug("Should not show app-open ad, scene: " + getScene());
            handler.post(new DispatchRunnable2(this, 0));
            return;
        }
        handler.post(new MessageListUpdateRunnable(this, SystemClock.elapsedRealtime(), 0));
    }

    public static void onDelayElapsed(AppOpenAdsActivity<?> activity, long startTime) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AdManager.AppOpenAdHandler provider = AdManager.getInstance().appOpenAdProvider;
        if (provider != null && provider.isReady()) {
            activity.showReadyAd(provider);
        } else if (SystemClock.elapsedRealtime() - startTime >= activity.getAppOpenAdsLoadDurationMaxLimit()) {
            LOG.debug("App-open ad not ready in time, scene: " + activity.getScene());
            activity.onFailedToShowAppOpenAds();
        } else {
            activity.handler.postDelayed(new MessageListUpdateRunnable(activity, startTime, 0), CHECK_INTERVAL);
        }
    }

    private void showReadyAd(AdManager.AppOpenAdHandler provider) {
        provider.showAd(this, getScene(), new AdManager.ShowCallback() {
            @Override
            public void onAdClosed() {
                onAppOpenAdsClosed();
            }

            @Override
            public void onAdFailedToShow() {
                handler.post(new DispatchRunnable2(AppOpenAdsActivity.this, 0));
            }
        });
    }
}
