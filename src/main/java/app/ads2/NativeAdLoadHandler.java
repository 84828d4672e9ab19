/*
 * Holds two untyped values, owner and adHolder, and interprets them according to which of its
 * interface methods runs: a VAST wrapper parse result, a remote-config continuation, an
 * upgrade-page product selection, a checked-function composition, and the AdMob native-ad loaded
 * callback. onNativeAdLoaded stores the new ad and listener on the AdmobNativeAdProvider, resets
 * its retry and timing state and notifies the AdsCore listeners. When the registry's current
 * presenter is an AdmobNativeAdPresenter, it then hands the ad straight to that presenter and
 * starts the next load. Each creator must pass values that match the one callback it registers.
 */
package app.ads2;

import android.os.SystemClock;

import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdPresenterRegistry;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.ui.activity.ProLicenseUpgradeActivity;

import java.util.Date;
import java.util.List;

import adapters.SkuOptionAdapter;
import functional.Functions;

public final class NativeAdLoadHandler implements NativeAd.OnNativeAdLoadedListener, CheckedFunction, Continuation, NonNullConsumer, Functions.Converter, SkuOptionAdapter.OnSkuSelectedListener {
    public final Object owner;
    public final Object adHolder;

    public NativeAdLoadHandler(Object owner, Object adHolder) {
        this.owner = owner;
        this.adHolder = adHolder;
    }

    @Override
    public void accept(final Object obj) {
        // Here owner is a Wrapper.Builder and adHolder a list, both passed along with the incoming
        // parse result.
        WrapperParser.a((Wrapper.Builder) owner, (List) adHolder, (ParseResult) obj);
    }

    @Override
    public Object then(Task paramTask) {
        ConfigFetchHandler paramConfigFetchHandler = (ConfigFetchHandler) owner;
        Date date = (Date) adHolder;
        // owner is read as the fetch handler and adHolder as a Date, then passed with the finished
        // task.
        return ConfigFetchHandler.d(paramConfigFetchHandler, date, paramTask);
    }

    /**
     * The upgrade page's option list (owner is the page, adHolder its products): the tapped
     * product becomes the one to buy.
     */
    @Override
    public void onSkuSelected(int position) {
        ProLicenseUpgradeActivity activity = (ProLicenseUpgradeActivity) owner;
        // position must be a valid index into the product list, or get throws
        // IndexOutOfBoundsException.
        ThinkSku sku = ((List<ThinkSku>) adHolder).get(position);
        activity.selectedSku = sku;
        activity.bindSku(sku);
    }

    @Override
    public Object apply(Object obj) {
        // Both slots are treated as CheckedFunction here and combined by CheckedFunctionUtils.a on
        // the input.
        return CheckedFunctionUtils.a((CheckedFunction) owner, (CheckedFunction) adHolder, obj);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdmobNativeAdProvider admobNativeAdProvider = (AdmobNativeAdProvider) owner;
        AdmobNativeAdProvider.NativeAdListener nativeAdListener = (AdmobNativeAdProvider.NativeAdListener) adHolder;
        AdmobNativeAdProvider.LOG.debug("==> onAdLoaded");
        // Storing the ad and listener first means the provider keeps a usable ad whenever no AdMob
        // presenter is waiting for one.
        admobNativeAdProvider.nativeAd = nativeAd;
        admobNativeAdProvider.listener = nativeAdListener;

        admobNativeAdProvider.retryHandler.reset();
        // Zeroing loadStartedAt marks the load as finished, following the same steps as onAdLoaded
        // in the interstitial provider.
        admobNativeAdProvider.loadedAt = SystemClock.elapsedRealtime();
        admobNativeAdProvider.loadStartedAt = 0;

        AdsCore listenerHub = admobNativeAdProvider.listenerHub;
        if (!listenerHub.listeners.isEmpty()) {
            for (AdManager.AdEventListener adListener : listenerHub.listeners) {
                adListener.onAdLoaded(AdType.Native);
            }
        }

        // With an AdMob presenter current, the ad moves to it directly, and the provider's fields
        // are cleared so the same ad is not handed out twice; doLoadAd then fetches a replacement
        // at once. Otherwise the ad stays in the provider.
        AdManager.NativeAdPresenter<?, ?, ?> currentPresenter = AdPresenterRegistry.getInstance().getCurrentPresenter();
        if (currentPresenter instanceof AdmobNativeAdPresenter) {
            AdmobNativeAdPresenter presenter = (AdmobNativeAdPresenter) currentPresenter;
            // The null second argument matches the presenter's Void type parameter.
            presenter.bindAd(nativeAd, null, nativeAdListener);
            admobNativeAdProvider.nativeAd = null;
            admobNativeAdProvider.listener = null;
            admobNativeAdProvider.doLoadAd();
        }
    }
}
