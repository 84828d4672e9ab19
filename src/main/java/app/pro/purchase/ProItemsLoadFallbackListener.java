/*
 * Receives the outcome of ProLicenseController.queryIabItems for the promotion page. A loaded sku
 * list ends the price loading state and is shown with the promotion mode. A failure is logged,
 * sent to analytics with the exception message as the reason, and then handed on through the
 * controller's main handler.
 */
package app.pro.purchase;

import androidx.activity.p;

import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.ui.activity.ProPromotionActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.EventTracker;

public class ProItemsLoadFallbackListener implements ProLicenseController.ItemsLoadCallback {

    public final ProLicenseController controller;
    public final ProLicenseController.PurchaseCallback callback;

    public ProItemsLoadFallbackListener(ProLicenseController controller, ProLicenseController.PurchaseCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onItemsLoaded(List<ThinkSku> thinkSkuList, int promotionMode) {
        // With a null callback a loaded list is dropped. A non-null callback must be a
        // ProPromotionActivity.PurchaseCallbackImpl, or the cast throws.
        if (callback != null) {
            ((ProPromotionActivity.PurchaseCallbackImpl) callback).endLoadingIabPriceInfo();
            ((ProPromotionActivity.PurchaseCallbackImpl) callback).showIabItemsSkuList(thinkSkuList, promotionMode);
        }
    }

    @Override
    public void onItemsLoadFailed(Exception e) {
        ProLicenseController.LOG.error("load pab iab items sku failed, error ", e);

        Map<String, Object> values = new HashMap<>();
        values.put("result", "failure");
        // The reason is null when the exception has no message; every exception built in
        // queryIabItems carries one.
        values.put("reason", e.getMessage());
        EventTracker.getInstance().sendEvent("iab_items_load_result", values);

        // Posting moves the follow-up onto the handler's thread rather than the thread that
        // reported the failure.
        controller.mainHandler.post(new p(callback, 18));
    }
}
