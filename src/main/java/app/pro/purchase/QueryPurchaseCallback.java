/*
 * Turns the result of a purchase query into view updates. A failure only ends the query state. A
 * success saves the subscription license through the owner's LicenseManager when it is
 * auto-renewing and shows the upgrade; otherwise it shows the license note.
 */
package app.pro.purchase;

import static app.pro.purchase.ProLicenseController.LOG;

import app.license.LicenseManager;
import app.license2.ProSubsLicense;

/**
 * Handles the result of querying the user's purchase.
 */
public class QueryPurchaseCallback implements LicenseManager.QueryCallback {

    public final ProLicenseController owner;
    public final ProLicenseController.PurchaseCallback view;

    public QueryPurchaseCallback(ProLicenseController owner, ProLicenseController.PurchaseCallback view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onQueryFailed() {
        LOG.debug("====> Query user purchase failed", null);
        if (view != null) {
            view.endHandlingIabSubPurchaseQuery();
        }
    }

    @Override
    public void onQuerySuccess(final ProSubsLicense subsLicense) {
        LOG.info("====> Query user purchase Success");
        // subsLicense is dereferenced here, so a null success result would throw before any view
        // update.
        LOG.debug(subsLicense.expireTime + " " + System.currentTimeMillis(), null);
        // Validity is decided by autoRenewing alone; expireTime is only logged, not compared with
        // the current time.
        if (subsLicense.autoRenewing) {
            // 保存 License
            owner.licenseManager.saveLicense(subsLicense);

            if (view != null) {
                view.endHandlingIabSubPurchaseQuery();
                view.showProLicenseUpgraded();
            }
        } else {
            LOG.debug("Pro subs is invalid now", null);
            if (view != null) {
                view.endHandlingIabSubPurchaseQuery();
                view.showLicenseNote();
            }
        }
    }
}
