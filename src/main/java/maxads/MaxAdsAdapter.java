/*
 * Plugs the MAX ad providers into AdsCore's mediation interface. The interstitial, rewarded,
 * native, banner and app-open providers are built once in the constructor, and each create method
 * hands back that same instance. Only the native presenter is built anew on each call, and the
 * rewarded-interstitial slot returns null. Initialisation waits for the Facebook SDK, then marks
 * MAX as ready on AdManager.
 */
package maxads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdMediation;
import com.velvotra.core.AdsCore;

import app.ads4.AppOpenAdProvider;
import app.ads4.MaxBannerProvider;
import app.ads4.MaxInterstitialProvider;
import app.ads4.MaxNativeAdProvider;
import app.ads4.MaxNativePresenter;
import app.ads4.MaxRewardedProvider;
import app.log.Logger2;
import mediation.FacebookInitHelper;

/**
 * The AppLovin MAX mediation: one MAX provider per ad format (app-open ads fall back to AdMob).
 * MAX has no rewarded interstitial here.
 */
public class MaxAdsAdapter implements AdMediation {
    public static final Logger2 LOG = Logger2.forClass(MaxAdsAdapter.class);

    public final Context appContext;
    public final AdsCore core;
    public final MaxInterstitialProvider interstitialProvider;
    public final MaxRewardedProvider rewardedProvider;
    public final MaxNativeAdProvider nativeProvider;
    public final MaxBannerProvider bannerProvider;
    public final AppOpenAdProvider appOpenProvider;

    public MaxAdsAdapter(Context context, AdsCore adsCore) {
        // Kept as the application context, which initialize casts to Application.
        this.appContext = context.getApplicationContext();
        this.core = adsCore;
        this.interstitialProvider = new MaxInterstitialProvider(adsCore);
        this.rewardedProvider = new MaxRewardedProvider(adsCore);
        this.nativeProvider = new MaxNativeAdProvider(adsCore);
        this.bannerProvider = new MaxBannerProvider(context, adsCore);
        // The banner and app-open providers receive the context as passed, not appContext.
        this.appOpenProvider = new AppOpenAdProvider(context, adsCore);
    }

    @Override
    public String getName() {
        return "max";
    }

    @Override
    public void setLogEnabled(boolean enabled) {
        LOG.debug("Max verbose logging: " + enabled);
    }

    @Override
    public void setTestDeviceEnabled(boolean enabled) {
        LOG.debug("Max test device: " + enabled);
    }

    /**
     * The Facebook SDK starts first; the AppLovin stand-in has nothing to start, so MAX is ready
     * once Facebook is.
     */
    @Override
    public void initialize(InitCallback callback) {
        LOG.info("==> initialize");
        // The cast holds only while appContext is the Application object.
        new FacebookInitHelper((Application) appContext).init(() -> {
            // Set before the callback, so code the callback triggers already sees MAX as
            // initialised.
            AdManager.getInstance().maxInitialized = true;
            callback.onInitComplete();
        });
    }

    @Override
    public AdManager.InterstitialAdProvider createInterstitialAdProvider() {
        return interstitialProvider;
    }

    @Override
    public AdManager.RewardedAdProvider createRewardedAdProvider() {
        return rewardedProvider;
    }

    @Override
    public AdManager.AdProvider createRewardedInterstitialAdProvider() {
        // Returns null: no provider is built for this format.
        return null;
    }

    @Override
    public AdManager.NativeAdProvider createNativeAdProvider() {
        return nativeProvider;
    }

    @Override
    public AdManager.NativeAdPresenter<?, ?, ?> createNativeAdPresenter() {
        // Unlike the providers, a fresh presenter is built on every call.
        return new MaxNativePresenter(core);
    }

    @Override
    public AdManager.BannerAdProvider createBannerAdProvider() {
        return bannerProvider;
    }

    @Override
    public AdManager.AppOpenAdHandler createAppOpenAdProvider() {
        return appOpenProvider;
    }

    @Override
    public void openDebugger(Activity activity) {
        Toast.makeText(activity, "The MAX mediation debugger is not in this build", Toast.LENGTH_LONG).show();
    }
}
