/*
 * Serves three unrelated callbacks with four untyped fields whose meaning depends on which method
 * runs. For SKU details they are the billing controller, the result callback, the product id and
 * the SKU type; for ad revenue they are the interstitial provider, activity, scene and impression
 * id; for accept they feed the wrapper resolver. The field names fit only the billing case.
 */
package app.ads4;

import android.app.Activity;


import com.velvotra.core.model.AdType;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.WrapperResolver;
import com.smaato.sdk.video.vast.model.VastTree;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.ThinkSku;

import java.util.List;

import app.callbacks.CallbackRunnable;
import app.log.Logger2;

public final class RevenueSkuCallback implements MaxAdRevenueListener, NonNullConsumer, SkuDetailsResponseListener {
    public final Object controller;
    public final Object listener;
    public final Object productId;
    public final Object skuType;

    /**
     * Nothing is checked here; each method casts the fields when its callback fires.
     */
    public RevenueSkuCallback(Object obj, Object obj2, Object obj3, Object obj4) {
        this.controller = obj;
        this.listener = obj2;
        this.productId = obj3;
        this.skuType = obj4;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List list) {
        IabController iabController = (IabController) this.controller;
        IabController.SkuInfoCallback skuInfoCallback = (IabController.SkuInfoCallback) this.listener;
        String str = (String) this.productId;
        ThinkSku.SkuType skuType = (ThinkSku.SkuType) this.skuType;
        Logger2 logger = IabController.LOG;
        int i = billingResult.getResponseCode();
        // A null list posts a Misc error to the main handler and nothing else runs.
        if (list == null) {
            iabController.mainHandler.post(() -> skuInfoCallback.onError(IabController.BillingError.Misc));
        } else {
            logger.info("skuDetailsList :" + list);
            SkuDetails skuDetails = null;
            // Only response code 0 with at least one entry uses the first entry; any other code or
            // an empty list also ends in a Misc error.
            if (i == 0 && list.size() > 0) {
                skuDetails = (SkuDetails) list.get(0);
            }
            if (skuDetails == null) {
                iabController.mainHandler.post(() -> skuInfoCallback.onError(IabController.BillingError.Misc));
                return;
            }
            logger.info("Get InAppBilling SkuDetailInfo: " + skuDetails);
            // Micros become units, e.g. 1990000 micros gives 1.99f; the formatted price string is
            // kept alongside.
            ThinkSku.PriceInfo priceInfo = new ThinkSku.PriceInfo(skuDetails.getPriceCurrencyCode(), (((float) skuDetails.getPriceAmountMicros()) * 1.0f) / 1000000.0f, skuDetails.getPrice());
            // Success goes through the main handler too, so the callback always runs on that
            // handler's thread.
            iabController.mainHandler.post(new CallbackRunnable(skuInfoCallback, str, skuType, priceInfo, 2));
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        MaxInterstitialProvider maxInterstitialProvider = (MaxInterstitialProvider) this.controller;
        Activity activity = (Activity) this.listener;
        String str = (String) this.productId;
        String str2 = (String) this.skuType;
        IlrdReporter.reportIlrd(activity, AdType.Interstitial, maxAd, str, str2, maxInterstitialProvider.appListeners);
    }

    @Override
    public void accept(Object obj) {
        WrapperResolver.d((WrapperResolver) this.controller, (NonNullConsumer) this.listener, (VastTree) this.productId, (kg.a_2) this.skuType, (VastResult) obj);
    }
}
