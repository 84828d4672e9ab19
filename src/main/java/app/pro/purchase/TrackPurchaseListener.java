/*
 * Logs whether tracking a user purchase succeeded or failed; the owner passed to the constructor
 * is ignored and nothing else happens.
 */
package app.pro.purchase;

import static app.pro.purchase.ProLicenseController.LOG;

import app.license.LicenseManager;

public class TrackPurchaseListener implements LicenseManager.TrackListener {

    public TrackPurchaseListener(ProLicenseController owner) {
    }

    @Override
    public void onSuccess() {
        LOG.debug("====> Track user purchase success", null);
    }

    @Override
    public void onFailure() {
        LOG.debug("====> Track user purchase failed", null);
    }
}
