package com.welvelix.license.ui.presenter;

import com.welvelix.license.business.IabController;

/**
 * The restore query's callback (LicenseUpgradePresenter.restorePurchases); the runnables it posts
 * (app.font.DispatchRunnable case 23, app.listeners.TaskRunnable case 15) reach its presenter.
 */
public abstract class LicenseUpgradePresenter$QueryListener implements IabController.ProductInfoCallback {
    public final LicenseUpgradePresenter this$0;

    protected LicenseUpgradePresenter$QueryListener(LicenseUpgradePresenter presenter) {
        this.this$0 = presenter;
    }
}
