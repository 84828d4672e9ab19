/*
 * Closes the loading dialog on either answer to the subscription query. On success it saves the
 * licence and shows the upgraded state only when the subscription renews automatically.
 */
package callbacks;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.license.LicenseManager;
import app.license2.ProSubsLicense;
import contract.LicenseUpgradeView;

/**
 * The licence server's answer about a subscription: an auto-renewing one is saved as the licence.
 */
public class OrderUpdateCallback implements LicenseManager.QueryCallback {
    public final LicenseUpgradePresenter presenter;
    /**
     * Held from construction and used without a null check.
     */
    public final LicenseUpgradeView view;

    public OrderUpdateCallback(LicenseUpgradePresenter presenter, LicenseUpgradeView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onQueryFailed() {
        LicenseUpgradePresenter.logger.info("query subscription failed");
        view.dismissLoadingDialog();
    }

    @Override
    public void onQuerySuccess(ProSubsLicense subsLicense) {
        view.dismissLoadingDialog();
        // A subscription that will not renew is not saved, and the page shows the note state
        // instead.
        if (subsLicense.autoRenewing) {
            presenter.licenseManager.saveLicense(subsLicense);
            view.showProLicenseUpgraded();
        } else {
            view.showLicenseNoteState();
        }
    }
}
