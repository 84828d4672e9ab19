/*
 * Handles the billing controller's result for one purchase of sku started from source. A success
 * is logged and passed to handlePurchase, which SubsPurchaseCallback overrides. A failure updates
 * the view when one is attached and then sends an IAP_Failed event.
 */
package callbacks;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import java.util.HashMap;
import java.util.Map;

import analytics.EventTracker;
import contract.LicenseUpgradeView;
import xyz.fenvaria.messenger.R;

/**
 * The upgrade page's answer to a one-off purchase: a paid one is handled as the page's rule says,
 * a failed one is shown (a cancel quietly).
 */
public class InAppPurchaseCallback implements IabController.PurchaseListener {
    public final LicenseUpgradePresenter presenter;
    public final String source;
    public final ThinkSku sku;

    public InAppPurchaseCallback(LicenseUpgradePresenter presenter, String source, ThinkSku sku) {
        this.presenter = presenter;
        this.source = source;
        this.sku = sku;
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        LicenseUpgradePresenter.logger.info("purchase succeeded: " + sku.skuItemId);
        handlePurchase(purchase);
    }

    /**
     * Hands the purchase to the presenter's one-off purchase handler.
     */
    public void handlePurchase(Purchase purchase) {
        LicenseUpgradePresenter.handleIabProInAppPurchase(presenter, purchase);
    }

    @Override
    public void onPurchaseFailure(int responseCode) {
        LicenseUpgradeView view = (LicenseUpgradeView) presenter.getView();
        if (view != null) {
            // Code 7 opens the already-purchased dialog and code 1 shows nothing. Any other code
            // is shown with its number; for example, code 6 gives the pay_failed text followed by
            // (6).
            if (responseCode == 7) {
                view.showAlreadyPurchasedDialog();
            } else if (responseCode != 1) {
                view.showPaymentFailed(view.getContext().getString(R.string.pay_failed) + " (" + responseCode + ")");
            }
        }
        // The event is sent even with no view attached; purchase_type is subs only when the sku is
        // of the ProSubs type.
        Map<String, Object> params = new HashMap<>();
        params.put("purchase_scene", source);
        params.put("purchase_type", sku.skuType == ThinkSku.SkuType.ProSubs ? "subs" : "inapp");
        EventTracker.getInstance().sendEvent("IAP_Failed", params);
    }
}
