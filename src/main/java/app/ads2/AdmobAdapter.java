/*
 * Adapts the Google Mobile Ads SDK to the AdMediation contract used by the ads core. The
 * constructor builds one provider per ad format, and every create method except
 * createNativeAdPresenter returns that same stored instance, so repeated calls share load state.
 * initialize starts the SDK through AdmobInitListener, which later sets initialized and applies
 * any mute requested before then. Until that happens, a(boolean) only records the mute flag; after
 * it, the flag also goes straight to the SDK.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import app.ads3.AdUtils;
import app.log.Logger2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Collections;
import java.util.List;

public class AdmobAdapter implements com.velvotra.core.AdMediation {
    public static final Logger2 LOG = Logger2.forClass(AdmobAdapter.class);

    public final Context appContext;
    public final com.velvotra.core.AdsCore core;

    public final AdmobInterstitialAdProvider interstitialProvider;
    public final AdmobRewardedProvider rewardedProvider;
    public final AdmobRewardedInterstitialProvider rewardedInterstitialProvider;
    public final AdmobNativeAdProvider nativeProvider;
    public final AdmobBannerProvider bannerProvider;
    public final AppOpenAdProvider appOpenProvider;

    /**
     * Set to true only by AdmobInitListener when the SDK reports completion; nothing in this class
     * resets it.
     */
    public boolean initialized;
    /**
     * Holds a mute request made before initialization so AdmobInitListener can apply it once the
     * SDK is ready.
     */
    public boolean appMuted = false;

    public AdmobAdapter(Context context, com.velvotra.core.AdsCore adsCore) {
        // Only the application context is kept here; each provider is constructed with the
        // original context passed in.
        this.appContext = context.getApplicationContext();
        this.core = adsCore;
        this.interstitialProvider = new AdmobInterstitialAdProvider(context, adsCore);
        this.rewardedProvider = new AdmobRewardedProvider(context, adsCore);
        this.rewardedInterstitialProvider = new AdmobRewardedInterstitialProvider(context, adsCore);
        this.nativeProvider = new AdmobNativeAdProvider(adsCore);
        this.bannerProvider = new AdmobBannerProvider(context, adsCore);
        this.appOpenProvider = new AppOpenAdProvider(context, adsCore);
    }

    @Override
    public String getName() {
        return "admob";
    }

    public void h(boolean test) {
    }

    /**
     * The flag is always stored, but the SDK is only called once initialized; an earlier request
     * is applied later by the init listener.
     */
    public void a(boolean mute) {
        this.appMuted = mute;
        if (this.initialized) {
            MobileAds.setAppMuted(mute);
        }
    }

    @Override
    public void setLogEnabled(boolean enable) {
        LOG.warn("Admob does not support enable log programmatically", null);
    }

    @Override
    public void setTestDeviceEnabled(boolean test) {
        if (test) {
            // The hashed Android ID of this device becomes the only test device; the false branch
            // installs an empty configuration, which replaces the whole previous request
            // configuration rather than just removing the test ID.
            final List<String> list = Collections.singletonList(AdUtils.getHashedAndroidId(this.appContext));
            MobileAds.setRequestConfiguration(
                    new RequestConfiguration.Builder().setTestDeviceIds(list)
                            .build());
        } else
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
    }

    public void l() {
    }

    @Override
    public void initialize(com.velvotra.core.AdMediation.InitCallback cb) {
        LOG.info("==> initialize");

        // A call after initialization has finished returns without invoking cb, so only the first
        // caller is notified. The flag is only set in the completion callback, so a second call
        // made while the first is still pending is not stopped here.
        if (initialized) {
            return;
        }

        MobileAds.initialize(appContext, new AdmobInitListener(this, cb));
    }

    @Override
    public com.velvotra.core.AdManager.BannerAdProvider createBannerAdProvider() {
        return this.bannerProvider;
    }

    @Override
    public com.velvotra.core.AdManager.RewardedAdProvider createRewardedAdProvider() {
        return this.rewardedProvider;
    }

    @Override
    public com.velvotra.core.AdManager.NativeAdPresenter<?, ?, ?> createNativeAdPresenter() {
        // Unlike the other factories, this creates a new presenter on each call.
        return new AdmobNativeAdPresenter(this.core);
    }

    @Override
    public com.velvotra.core.AdManager.InterstitialAdProvider createInterstitialAdProvider() {
        return this.interstitialProvider;
    }

    @Override
    public com.velvotra.core.AdManager.AdProvider createRewardedInterstitialAdProvider() {
        return this.rewardedInterstitialProvider;
    }

    @Override
    public com.velvotra.core.AdManager.NativeAdProvider createNativeAdProvider() {
        return this.nativeProvider;
    }

    @Override
    public com.velvotra.core.AdManager.AppOpenAdHandler createAppOpenAdProvider() {
        return this.appOpenProvider;
    }

    @Override
    public void openDebugger(Activity activity) {
        // MultiPredicate.KIND_0 acts as the close listener; its onAdInspectorClosed logs any
        // inspector error through LOG.
        MobileAds.openAdInspector(activity, MultiPredicate.KIND_0);
    }
}
