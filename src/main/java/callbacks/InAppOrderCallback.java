/*
 * Takes the result of the licence check that follows a one-off purchase, logs it, and in both
 * outcomes refreshes the upgrade page through showLicense.
 */
package callbacks;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.license.LicenseManager;
import contract.LicenseUpgradeView;

/**
 * After the licence server's check of a one-off purchase: the page shows the licence as it now
 * stands.
 */
public class InAppOrderCallback implements LicenseManager.InfoCallback {
    public final LicenseUpgradePresenter presenter;

    public InAppOrderCallback(LicenseUpgradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActiveChanged(boolean isActive) {
        LicenseUpgradePresenter.logger.info("in-app purchase active: " + isActive);
        showLicense();
    }

    @Override
    public void onError() {
        LicenseUpgradePresenter.logger.info("in-app purchase check failed");
        showLicense();
    }

    public void showLicense() {
        // With no view attached, the result is only logged.
        LicenseUpgradeView view = (LicenseUpgradeView) presenter.getView();
        if (view == null) {
            return;
        }
        // The manager's current state decides what is shown, not isActive, so a test device also
        // sees the upgraded state.
        if (presenter.licenseManager.isProOrTestDevice()) {
            view.showProLicenseUpgraded();
        } else {
            view.showLicenseNoteState();
        }
    }
}
