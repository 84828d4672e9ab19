/*
 * Reports the outcome of handling in-app purchase info back to the view. The active-state change
 * and the error path both log and then show the upgraded-license message. The owner argument is
 * not kept.
 */
package app.pro.purchase;

import static app.pro.purchase.ProLicenseController.LOG;

import app.license.LicenseManager;

/**
 * Refreshes the view once the in-app purchase info has been handled.
 */
public class PurchaseInfoCallback implements LicenseManager.InfoCallback {

    public final ProLicenseController.PurchaseCallback view;

    public PurchaseInfoCallback(ProLicenseController owner, ProLicenseController.PurchaseCallback callback) {
        this.view = callback;
    }

    @Override
    public void onActiveChanged(final boolean isActive) {
        // isActive is only logged; it does not change what the view is shown.
        LOG.debug("handleIabProInAppPurchaseInfo isActive: " + isActive, null);
        if (view != null) {
            view.showProLicenseUpgraded();
        }
    }

    @Override
    public void onError() {
        LOG.debug("handleIabProInAppPurchaseInfo: error", null);
        if (view != null) {
            view.showProLicenseUpgraded();
        }
    }
}
