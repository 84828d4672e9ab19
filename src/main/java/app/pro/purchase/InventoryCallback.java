/*
 * Receives the result of a product-info query from IabController and decides the next purchase
 * step on the owning ProLicenseController's main handler. Both callbacks post their work with
 * remainingDelay(), so a result that arrives early waits until two seconds after startTime. On
 * success, an existing in-app purchase or subscription of the sku's type goes to the controller's
 * static handlers. Otherwise a new purchase flow starts with the stored activity, sku and
 * productId. On error, the view is told either that the billing service is unavailable or that
 * loading failed.
 */
package app.pro.purchase;

import static app.pro.purchase.ProLicenseController.LOG;
import static app.pro.purchase.ProLicenseController.handleInAppPurchase;
import static app.pro.purchase.ProLicenseController.handleSubPurchase;

import android.app.Activity;
import android.os.SystemClock;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.ThinkSku;

import billing.ProductInfo;

import java.util.List;

public class InventoryCallback implements IabController.ProductInfoCallback {

    public final ProLicenseController owner;
    /**
     * Measured on the SystemClock.elapsedRealtime clock, because remainingDelay subtracts it from
     * that clock; a wall-clock value would give wrong delays.
     */
    public final long startTime;
    public final ProLicenseController.PurchaseCallback view;
    public final ThinkSku sku;
    public final Activity activity;
    public final String productId;

    public InventoryCallback(ProLicenseController owner, long startTime, ProLicenseController.PurchaseCallback view,
                             ThinkSku sku, Activity activity, String productId) {
        this.owner = owner;
        this.startTime = startTime;
        this.view = view;
        this.sku = sku;
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onError(final IabController.BillingError errorCode) {
        LOG.info("failed to get user inventory");
        // Posted to the owner's main handler so the view calls run there, after the remaining part
        // of the two-second loading window.
        owner.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no view, the error is only logged.
                if (view != null) {
                    view.endHandlingIabSubPurchaseQuery();
                    if (errorCode == IabController.BillingError.ServiceUnavailable) {
                        view.showBillingServiceUnavailable();
                    } else {
                        view.showLoadIabProSkuFailedMessage();
                    }
                }
            }
        }, remainingDelay());
    }

    @Override
    public void onProductInfo(final ProductInfo productInfo) {
        owner.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The query state ends even when productInfo is null, and the purchase handling
                // below still runs when there is no view.
                if (view != null) {
                    view.endHandlingIabSubPurchaseQuery();
                }

                if (productInfo == null) {
                    LOG.info("user inventory should not be null");
                    return;
                }

                List<Purchase> allInApps = productInfo.inAppPurchases;
                List<Purchase> allSubs = productInfo.subsPurchases;

                final ThinkSku.SkuType skuType = sku.skuType;
                // Sku types other than ProInApp and ProSubs fall through with no action.
                if (skuType == ThinkSku.SkuType.ProInApp) {
                    if (allInApps != null && allInApps.size() > 0) {
                        // User has in-app purchased for pro already, handle that purchase.
                        Purchase stored = allInApps.get(0);
                        // Only the first stored purchase is handled; any later entries in the list
                        // are ignored.
                        handleInAppPurchase(owner, stored, view);
                    } else {
                        // No in-app purchase yet, start a new purchase.
                        owner.startPurchase(activity, sku, productId, view);
                    }
                } else if (skuType == ThinkSku.SkuType.ProSubs) {
                    if (allSubs != null && allSubs.size() > 0) {
                        // handle the existing subscription purchase.
                        Purchase stored = allSubs.get(0);
                        handleSubPurchase(owner, stored, view);
                    } else {
                        // start to purchase.
                        owner.startPurchase(activity, sku, productId, view);
                    }
                }
            }
        }, remainingDelay());
    }

    // Keeps the loading state shown for at least two seconds since the start time.
    public final long remainingDelay() {
        long elapsedTime = SystemClock.elapsedRealtime() - startTime;
        // Example: a startTime 500 ms ago gives a 1500 ms delay, while 2500 ms ago gives 0, so the
        // post runs at once.
        if (elapsedTime < 2000) {
            return 2000 - elapsedTime;
        } else {
            return 0;
        }
    }
}
