/*
 * Keeps InAppPurchaseCallback's logging and failure handling and changes only where a successful
 * purchase goes.
 */
package callbacks;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

/**
 * As InAppPurchaseCallback, for a subscription.
 */
public class SubsPurchaseCallback extends InAppPurchaseCallback {

    public SubsPurchaseCallback(LicenseUpgradePresenter presenter, String source, ThinkSku sku) {
        super(presenter, source, sku);
    }

    @Override
    public void handlePurchase(Purchase purchase) {
        // A paid subscription goes to the presenter's subscription handler instead of the one-off
        // handler.
        LicenseUpgradePresenter.handleIabProSubPurchase(presenter, purchase);
    }
}
