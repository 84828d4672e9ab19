/*
 * Reports a failed product load in three steps. It logs the error, sends an
 * "iab_items_load_result" failure event with the exception message as the reason, and asks the
 * view to show the price-load failure dialog. The dialog call is posted to the presenter's main
 * handler, so the view is touched on the main thread whichever thread reports the failure. It is
 * skipped if the view is gone by then.
 */
package com.welvelix.license.ui.presenter;

import analytics.EventTracker;
import contract.LicenseUpgradeView;

import java.util.HashMap;

public class IabSkuLoadListener implements LicenseUpgradePresenter.SkuLoadListener {
    public final LicenseUpgradePresenter presenter;

    public IabSkuLoadListener(LicenseUpgradePresenter presenter) {
        this.presenter = presenter;
    }

    public void onLoadFailed(Exception exception) {
        LicenseUpgradePresenter.logger.error("load pab iab items sku failed, error ", exception);
        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", "failure");
        params.put("reason", exception.getMessage());
        tracker.sendEvent("iab_items_load_result", params);

        presenter.mainHandler.post(() -> {
            LicenseUpgradeView view = (LicenseUpgradeView) presenter.getView();
            if (view != null) {
                view.showPriceLoadFailedDialog();
            }
        });
    }

}
