/*
 * Handles the answer to an owned-purchases query and turns the first owned purchase into a
 * license. One-time purchases win: if any exist, the first goes to handleInAppPurchase and
 * subscriptions are not examined. Otherwise the first subscription goes to handleSubPurchase. In
 * restore mode, results and errors are posted to the controller's handler so they arrive no sooner
 * than 2000 ms after startTime, and errors are shown on the callback. In normal mode, results are
 * handled at once and errors are only logged.
 */
package app.pro.purchase;

import android.os.SystemClock;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.ui.activity.ProPromotionActivity;

import java.util.List;

import billing.ProductInfo;

public class InventoryQueryCallback implements IabController.ProductInfoCallback {

    /**
     * The elapsedRealtime value captured when the query was started; getRemainingDelay measures
     * from it.
     */
    public final long startTime;
    /**
     * queryIabItems creates this callback with false. True selects the delayed path with
     * user-facing error messages.
     */
    public final boolean restoreMode;
    public final ProLicenseController.PurchaseCallback callback;
    public final ProLicenseController controller;

    public InventoryQueryCallback(ProLicenseController controller, long startTime, boolean restoreMode, ProLicenseController.PurchaseCallback callback) {
        this.controller = controller;
        this.startTime = startTime;
        this.restoreMode = restoreMode;
        this.callback = callback;
    }

    @Override
    public void onError(final IabController.BillingError error) {
        ProLicenseController.LOG.debug("failed to get user inventory");
        // In normal mode the error only produces the log line above, with no UI.
        if (restoreMode) {
            long delay = getRemainingDelay();
            controller.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        ProPromotionActivity.logger.debug("endLoadingForRestoreIabPro");

                        // ServiceUnavailable gets its own message; every other BillingError shows
                        // the generic sku load failure.
                        if (error == IabController.BillingError.ServiceUnavailable) {
                            ((ProPromotionActivity.PurchaseCallbackImpl) callback).showBillingServiceUnavailable();
                        } else {
                            ((ProPromotionActivity.PurchaseCallbackImpl) callback).showLoadIabProSkuFailedMessage();
                        }
                    }
                }
            }, delay);
        }
    }

    @Override
    public void onProductInfo(final ProductInfo info) {
        if (restoreMode) {
            long delay = getRemainingDelay();
            controller.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        ProPromotionActivity.logger.debug("endLoadingForRestoreIabPro");
                    }

                    // This null check runs inside the delayed runnable, so a null result still
                    // waits out the delay before returning.
                    if (info == null) {
                        ProLicenseController.LOG.debug("user inventory should not be null");
                        return;
                    }

                    List<Purchase> inappPurchases = info.inAppPurchases;
                    // Only element 0 of each list is used; any later purchases are ignored.
                    if (inappPurchases != null && inappPurchases.size() > 0) {
                        ProLicenseController.LOG.debug("====> go to handleIabProInAppPurchaseInfo");

                        ProLicenseController.handleInAppPurchase(controller, inappPurchases.get(0), callback);
                        return;
                    }

                    List<Purchase> subsPurchases = info.subsPurchases;
                    if (subsPurchases != null && subsPurchases.size() > 0) {
                        ProLicenseController.LOG.debug("====> go to SubsPurchases check handleIabProSubPurchaseInfo");

                        ProLicenseController.handleSubPurchase(controller, subsPurchases.get(0), callback);

                    } else if (callback != null) {
                        ProPromotionActivity.logger.debug("showNoProPurchasedMessage");

                    }
                }
            }, delay);

        } else { // Normal Mode
            // In normal mode a null result returns at once, with no delay and no UI.
            if (info == null) {
                ProLicenseController.LOG.debug("failed to get user inventory");
                return;
            }

            List<Purchase> inappPurchases = info.inAppPurchases;
            if (inappPurchases != null && inappPurchases.size() > 0) {

                ProLicenseController.LOG.debug("====> go to handleIabProInAppPurchaseInfo");
                ProLicenseController.handleInAppPurchase(controller, inappPurchases.get(0), callback);
                return;
            }

            List<Purchase> subsPurchases = info.subsPurchases;
            if (subsPurchases != null && subsPurchases.size() > 0) {
                ProLicenseController.LOG.debug("====> go to SubsPurchases check handleIabProSubPurchaseInfo");

                ProLicenseController.handleSubPurchase(controller, subsPurchases.get(0), callback);
            }
        }
    }

    /**
     * Returns how long to wait so the total time since startTime reaches 2000 ms, and never
     * returns a negative value. For example, startTime 10000 and now 10500 give elapsed 500 and a
     * delay of 1500, while elapsed 2500 gives 0.
     */
    public final long getRemainingDelay() {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        if (elapsed < 2000) {
            return 2000 - elapsed;
        }
        return 0;
    }
}
