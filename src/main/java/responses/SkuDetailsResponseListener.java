/*
 * Gathers SKU details over a chain of queries, one params set at a time, with the collected and
 * pending lists shared by every link. Each successful response adds its items and, while params
 * remain, starts the next query. The last response turns everything into a map keyed by SKU,
 * stores it in the controller's cache and posts it to the callback.
 */
package responses;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.ThinkSku;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.license.IabErrorTask;

/**
 * Collects the details of each queried product type in turn; after the last one, hands the
 * prices to the callback on the main thread and keeps them in the controller's cache.
 */
public class SkuDetailsResponseListener implements com.android.billingclient.api.SkuDetailsResponseListener {
    public final IabController controller;
    public final IabController.SkuDetailsCallback callback;
    public final List<SkuDetails> collected;
    public final List<SkuDetailsParams> pending;

    public SkuDetailsResponseListener(IabController controller, IabController.SkuDetailsCallback callback,
                                      List<SkuDetails> collected, List<SkuDetailsParams> pending) {
        this.controller = controller;
        this.callback = callback;
        this.collected = collected;
        this.pending = pending;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // 0 is the billing OK code. Any other code posts an error task and ends the chain, so
        // items already collected are dropped and the remaining params are never queried.
        if (billingResult.getResponseCode() != 0) {
            IabController.LOG.error("querySkuDetails failed: " + billingResult.getResponseCode(), null);
            controller.mainHandler.post(new IabErrorTask(callback, 0));
            return;
        }
        if (list != null) {
            collected.addAll(list);
        }
        if (!pending.isEmpty()) {
            // Removing the head before querying consumes pending in order, so the chain reaches
            // the map-building branch once the list is empty.
            controller.querySkuDetails(pending.remove(0), pending, collected, callback);
            return;
        }
        Map<String, ThinkSku.PlaySkuDetailInfo> details = new HashMap<>();
        for (SkuDetails skuDetails : collected) {
            ThinkSku.PriceInfo priceInfo = new ThinkSku.PriceInfo(skuDetails.getPrice(),
                    skuDetails.getPriceAmountMicros() / 1000000d, skuDetails.getPriceCurrencyCode());
            // A SKU id returned by two queries keeps the entry read last.
            details.put(skuDetails.getSku(), new ThinkSku.PlaySkuDetailInfo(priceInfo, skuDetails));
        }
        controller.skuCache.putAll(details);
        controller.mainHandler.post(() -> callback.onSkuDetails(details));
    }
}
