/*
 * Answers the licence manager's track request with one log line for each outcome, written through
 * the presenter class's static logger.
 */
package callbacks;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.license.LicenseManager;

/**
 * Only logs whether the licence server recorded the subscription order.
 */
public class SubsOrderCallback implements LicenseManager.TrackListener {

    /**
     * The presenter is accepted but not kept.
     */
    public SubsOrderCallback(LicenseUpgradePresenter presenter) {
    }

    @Override
    public void onSuccess() {
        LicenseUpgradePresenter.logger.info("track subscription order succeeded");
    }

    @Override
    public void onFailure() {
        LicenseUpgradePresenter.logger.info("track subscription order failed");
    }
}
