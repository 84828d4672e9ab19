/*
 * Runs on the container's queue after AdmobBannerProvider.showAd and finishes the banner. It sets
 * the unit id, attaches the AdView to the container and sizes it as an anchored adaptive banner
 * for the container's width. It then wires BannerAdListener and a type-0 AdEventListener for paid
 * events, and starts the load.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.velvotra.core.AdManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerAdLoader implements Runnable {
    public final AdmobBannerProvider owner;
    public final AdView adView;
    public final String adUnitId;
    public final ViewGroup container;
    public final String scene;
    public final AdManager.ShowCallback listener;

    public BannerAdLoader(AdmobBannerProvider owner, AdView adView, String adUnitId, ViewGroup container, String scene, final AdManager.ShowCallback listener) {
        this.owner = owner;
        this.adView = adView;
        this.adUnitId = adUnitId;
        this.container = container;
        this.scene = scene;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdmobBannerProvider owner = this.owner;
        AdView adView = this.adView;
        String adUnitId = this.adUnitId;
        ViewGroup container = this.container;
        String scene = this.scene;
        AdManager.ShowCallback listener = this.listener;
        adView.setAdUnitId(adUnitId);
        container.addView(adView);
        Context context = owner.appContext;
        float density = container.getResources().getDisplayMetrics().density;
        // The adaptive size call takes a width in dp, so the pixel width is divided by density:
        // 1080 px at density 2.75 gives (int) 392.7 = 392 dp, and a container of width 0 gives 0.
        AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (container.getWidth() / density));
        AdmobBannerProvider.log.debug("adContainer.width: " + container.getWidth() + ", adSize: " + currentOrientationAnchoredAdaptiveBannerAdSize);
        adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
        adView.setAdListener(new BannerAdListener(owner, scene, listener));
        adView.setOnPaidEventListener(new AdEventListener(owner, adView, scene, 0));
        // A collapsible banner is requested only when a callback exists and asks for one; the
        // extras bundle, with collapsible set to bottom, goes to the AdMob adapter.
        boolean isCollapsible = listener != null && listener.isCollapsible();
        AdRequest.Builder builder = new AdRequest.Builder();
        if (isCollapsible) {
            Bundle bundle = new Bundle();
            bundle.putString("collapsible", "bottom");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        // The load starts only after both listeners are attached, so none of this load's events
        // can arrive before they are in place.
        adView.loadAd(builder.build());
    }
}
