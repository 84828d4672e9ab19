package app.ads2;

import android.app.Activity;
import android.content.Context;

import app.ads3.AdUtils;
import app.log.Logger2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Collections;
import java.util.List;

/**
 * There is one provider per ad format, created at construction. Each getter returns the same
 * instance, except e(), which builds a new presenter on every call.
 */
public class AdmobAdapter implements com.velvotra.core.a_2 {
    public static final Logger2 LOG = Logger2.forClass(AdmobAdapter.class);

    public final Context appContext;
    public final com.velvotra.core.c core;

    public final AdmobInterstitialAdProvider interstitialProvider;
    public final AdmobRewardedProvider rewardedProvider;
    public final AdmobRewardedInterstitialProvider rewardedInterstitialProvider;
    public final AdmobNativeAdProvider nativeProvider;
    public final AdmobBannerProvider bannerProvider;
    public final AppOpenAdProvider appOpenProvider;

    public boolean initialized;
    public boolean appMuted = false;

    public AdmobAdapter(Context context, com.velvotra.core.c adsCore) {
        // Only the application context is kept here, while the providers receive the context as
        // passed in.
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

    @Override
    public void h(boolean test) {
    }

    @Override
    public void a(boolean mute) {
        // Mute is always stored but reaches the SDK only after init. Before that,
        // AdmobInitListener applies it on completion, and only when muted is true.
        this.appMuted = mute;
        if (this.initialized) {
            MobileAds.setAppMuted(mute);
        }
    }

    @Override
    public void d(boolean enable) {
        LOG.warn("Admob does not support enable log programmatically", null);
    }

    @Override
    public void n(boolean test) {
        if (test) {
            // This registers this device's hashed Android ID as a test device. Passing false
            // replaces the configuration with a default one, which drops any test IDs.
            final List<String> list = Collections.singletonList(AdUtils.getHashedAndroidId(this.appContext));
            MobileAds.setRequestConfiguration(
                    new RequestConfiguration.Builder().setTestDeviceIds(list)
                            .build());
        } else
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
    }

    @Override
    public void l() {
    }

    @Override
    public void f(com.velvotra.core.a_2.a_3 cb) {
        LOG.info("==> initialize");

        // Once init is done, later calls return without ever invoking cb. While init is still
        // pending the flag is false, so a second call starts initialize again.
        if (initialized) {
            return;
        }

        MobileAds.initialize(appContext, new AdmobInitListener(this, cb));
    }

    @Override
    public com.velvotra.core.b.f i() {
        return this.bannerProvider;
    }

    @Override
    public com.velvotra.core.b.m_2 j() {
        return this.rewardedProvider;
    }

    @Override
    public com.velvotra.core.b.g_2<?, ?, ?> e() {
        return new AdmobNativeAdPresenter(this.core);
    }

    @Override
    public com.velvotra.core.b.h_2 g() {
        return this.interstitialProvider;
    }

    @Override
    public com.velvotra.core.b.n_2 k() {
        return this.rewardedInterstitialProvider;
    }

    @Override
    public com.velvotra.core.b.l_2 m() {
        return this.nativeProvider;
    }

    @Override
    public com.velvotra.core.b.d_2 b() {
        return this.appOpenProvider;
    }

    @Override
    public void c(Activity activity) {
        // KIND_0 logs any error passed when the inspector closes.
        MobileAds.openAdInspector(activity, MultiPredicate.KIND_0);
    }
}
