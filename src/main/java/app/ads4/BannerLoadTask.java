/*
 * Runnable posted to the banner's container that wires up and starts one MAX banner view. It
 * attaches the event and revenue listeners, sizes the view from the container's height mode, adds
 * the view to the container, copies the caller's local extras and only then requests the ad, so
 * the first load already sees every listener and parameter.
 */
package app.ads4;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvotra.core.AdManager;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Map;

public final class BannerLoadTask implements Runnable {
    public final Activity activity;
    public final MaxAdView adView;
    public final ViewGroup container;
    public final AdManager.ShowCallback listener;
    public final MaxBannerProvider owner;
    public final String scene;

    public BannerLoadTask(MaxBannerProvider provider, MaxAdView adView, String scene, AdManager.ShowCallback listener, ViewGroup container, Activity activity) {
        this.owner = provider;
        this.adView = adView;
        this.scene = scene;
        this.listener = listener;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MaxBannerProvider provider = this.owner;
        MaxAdView finalAdView = this.adView;
        String scene = this.scene;
        AdManager.ShowCallback listener = this.listener;
        ViewGroup container = this.container;
        Activity activity = this.activity;
        finalAdView.setListener(new BannerAdListener(provider, scene, finalAdView, listener));
        // -2 is WRAP_CONTENT: a wrap-height container gets an adaptive banner whose height is the
        // activity's adaptive banner size converted from dp to px, e.g. 50 dp at density 2 gives
        // 100 px; any other height makes the view fill the container (-1 is MATCH_PARENT) with
        // adaptive banners off.
        if (container.getLayoutParams().height != -2) {
            finalAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            finalAdView.setExtraParameter("adaptive_banner", "false");
        } else {
            finalAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, AppLovinSdkUtils.dpToPx(provider.appContext, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight())));
            finalAdView.setExtraParameter("adaptive_banner", "true");
        }
        // Revenue is reported with the container's context and this scene.
        finalAdView.setRevenueListener(new RevenueBridge(provider, container.getContext(), scene));
        finalAdView.setLocalExtraParameter("scene", scene);
        container.addView(finalAdView);
        // Caller extras are copied after the "scene" extra, so a caller key named "scene"
        // overrides it; with no callback or no extras nothing is copied.
        Map<String, Object> extra = listener == null ? null : listener.getLocalExtraParameters();
        if (extra != null) {
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                finalAdView.setLocalExtraParameter(entry.getKey(), entry.getValue());
            }
        }
        finalAdView.loadAd();
    }
}
