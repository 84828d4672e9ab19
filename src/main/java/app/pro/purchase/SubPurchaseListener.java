/*
 * Receives the billing result of a subscription purchase and records subscription analytics for
 * it. A success with a non-empty order id, product id and purchase token is passed to
 * ProLicenseController.handleSubPurchase, which stores, reports and submits it for unlocking. An
 * incomplete success or any failure code becomes a message on the promotion page callback, when
 * that callback is non-null.
 */
package app.pro.purchase;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.ui.activity.ProPromotionActivity;

import java.util.HashMap;
import java.util.Map;

import analytics.EventTracker;
import billing.PurchaseUtils;
import xyz.fenvaria.messenger.R;

public class SubPurchaseListener implements IabController.PurchaseListener {

    public final ProLicenseController controller;
    public final ProLicenseController.PurchaseCallback callback;
    public final String scene;
    public final ThinkSku sku;

    public SubPurchaseListener(ProLicenseController controller, ProLicenseController.PurchaseCallback callback, String scene, ThinkSku sku) {
        this.controller = controller;
        this.callback = callback;
        this.scene = scene;
        this.sku = sku;
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        // Only one completion event is sent here, before the purchase data is checked.
        Map<String, Object> data = new HashMap<>();
        data.put("where", "from_upgrade_sub");
        EventTracker.getInstance().sendEvent("iab_sub_pay_complete", data);

        String orderId = purchase.getOrderId();
        String productId = PurchaseUtils.getProductId(purchase);
        String sign = purchase.getPurchaseToken();
        // handleSubPurchase returns silently on the same missing fields, so only this branch tells
        // the user.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(sign)) {

            Map<String, Object> values = new HashMap<>();
            values.put("result", "success");
            EventTracker.getInstance().sendEvent("iab_sub_pay_result", values);

            ProLicenseController.LOG.debug("======> IAB SUB PAY SUCCESSFULLY");
            ProLicenseController.handleSubPurchase(controller, purchase, callback);

        } else {
            Map<String, Object> values = new HashMap<>();
            values.put("result", "failure");
            values.put("reason", "invalid_pay_info");
            EventTracker.getInstance().sendEvent("iab_sub_pay_result", values);

            // Code 6 goes with the plain pay_failed text. A non-null callback must be a
            // ProPromotionActivity.PurchaseCallbackImpl, or the cast throws.
            if (callback != null) {
                ((ProPromotionActivity.PurchaseCallbackImpl) callback).showPaymentFailed(6,
                        controller.appContext.getString(R.string.pay_failed));
            }
        }
    }

    @Override
    public void onPurchaseFailure(int responseCode) {
        // Code 7 shows the already-purchased view and code 1 shows nothing. Other codes show
        // pay_failed plus the code, so 4 gives "<pay_failed> (4)".
        if (responseCode == 7) {
            if (callback != null) {
                ((ProPromotionActivity.PurchaseCallbackImpl) callback).showAlreadyPurchasedIabLicense();
            }
        } else if (responseCode != 1) {
            if (callback != null) {
                String message = controller.appContext.getString(R.string.pay_failed) + " (" + responseCode + ")";
                ((ProPromotionActivity.PurchaseCallbackImpl) callback).showPaymentFailed(responseCode, message);
            }
        }

        // These analytics are sent for every failure code, including 1 and 7.
        Map<String, Object> resultData = new HashMap<>();
        resultData.put("result", "failure");
        resultData.put("reason", String.valueOf(responseCode));
        EventTracker.getInstance().sendEvent("iab_sub_pay_result", resultData);

        Map<String, Object> failedData = new HashMap<>();
        failedData.put("purchase_scene", scene);
        // When startPurchase creates this listener, the sku is always ProSubs, so this records
        // "subs".
        failedData.put("purchase_type", sku.skuType == ThinkSku.SkuType.ProSubs ? "subs" : "inapp");
        EventTracker.getInstance().sendEvent("IAP_Failed", failedData);
    }
}
