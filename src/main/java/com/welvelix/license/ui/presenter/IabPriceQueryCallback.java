/*
 * Receives the result of the price query started by LicenseUpgradePresenter.loadSkus and turns the
 * configured products into ThinkSku objects for the view. Returned price data is looked up by
 * product id against skuMap, which the presenter built in configuration order. A billing error or
 * an empty result is passed to the listener's onLoadFailed. After posting the list through the
 * presenter's main handler, the callback may start a silent restore of earlier purchases. The
 * listener must be an IabSkuLoadListener, because both paths cast it to that class.
 */
package com.welvelix.license.ui.presenter;

import com.applovin.impl.mediation.q_2;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.LicenseType;
import com.welvelix.license.business.model.ThinkSku;

import app.license.LicenseConfig;
import app.license2.BillingProductItem;
import app.license2.InAppProductItem;
import app.license2.License;
import app.license2.SubsProductItem;
import app.log.CrashReporter;

import contract.LicenseUpgradeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabPriceQueryCallback implements IabController.SkuDetailsCallback {
    public final LicenseUpgradePresenter presenter;
    /**
     * Maps Play product id to BillingProductItem. It iterates in insertion order, because loadSkus
     * fills it as a LinkedHashMap.
     */
    public final Map skuMap;
    public final LicenseUpgradePresenter.SkuLoadListener listener;
    public final IabItemInfoListSummary summary;

    public IabPriceQueryCallback(LicenseUpgradePresenter presenter, LicenseUpgradePresenter.SkuLoadListener listener, Map skuMap, IabItemInfoListSummary summary) {
        this.presenter = presenter;
        this.listener = listener;
        this.skuMap = skuMap;
        this.summary = summary;
    }

    @Override
    public void onError(IabController.BillingError error) {
        LicenseUpgradePresenter.SkuLoadListener onErrorListener = listener;
        Exception exception = new Exception("BillingError : " + error.name());
        ((IabSkuLoadListener) onErrorListener).onLoadFailed(exception);
    }

    @Override
    public void onSkuDetails(Map<String, ThinkSku.PlaySkuDetailInfo> data) {
        LicenseUpgradePresenter.logger.info("=== onQueryPricesFinished ");
        // A null or empty result counts as a failure, and no list is posted.
        if (data == null || data.isEmpty()) {
            LicenseUpgradePresenter.SkuLoadListener onErrorListener = listener;
            Exception exception = new Exception("Empty sku Price Info");
            ((IabSkuLoadListener) onErrorListener).onLoadFailed(exception);
            return;
        }
        List<ThinkSku> skuList = new ArrayList<>();
        // Walks the configured items rather than the returned prices. The list therefore keeps
        // configuration order, and returned ids without a configured item are ignored.
        for (Map.Entry<String, BillingProductItem> entry : (Set<Map.Entry<String, BillingProductItem>>) skuMap.entrySet()) {
            String iabProductId = entry.getKey();
            BillingProductItem productItem = entry.getValue();
            ThinkSku.PlaySkuDetailInfo priceInfo = data.get(iabProductId);

            // A configured id with no returned price is logged together with all returned ids, and
            // it is left out of the list.
            if (priceInfo == null) {
                LicenseUpgradePresenter.logger.error("Get null priceInfo from iabProductId: iabProductId", null);
                StringBuilder skuIds = new StringBuilder();
                for (String skuId : data.keySet()) {
                    skuIds.append(skuId).append(",");
                }
                CrashReporter crashReporter = CrashReporter.getInstance();
                Exception exception = new IllegalStateException("Get null priceInfo from iabProductId: " + iabProductId + ", responseId: " + skuIds);
            } else {
                ThinkSku playSku = null;
                // A subscription takes its billing period from configuration. An auto-renewing one
                // is marked as offering a free trial, and its trial length is taken from
                // periodCount.
                if (productItem instanceof SubsProductItem) {
                    playSku = new ThinkSku(ThinkSku.SkuType.ProSubs, iabProductId, priceInfo);
                    SubsProductItem item = (SubsProductItem) productItem;
                    playSku.billingPeriod = item.billingPeriod;
                    if (item.autoRenew) {
                        playSku.supportFreeTrial = true;
                        playSku.freeTrialDays = item.periodCount;
                    }
                } else if (productItem instanceof InAppProductItem) {
                    // A one-time purchase always gets a LIFETIME period with amount 0.
                    playSku = new ThinkSku(ThinkSku.SkuType.ProInApp, iabProductId, priceInfo);
                    playSku.billingPeriod = new BillingPeriod(BillingPeriod.PeriodType.LIFETIME, 0);
                }
                // Only a configured price above 0.001 is copied into discountPercent. Zero leaves
                // it at its default of 0.
                if (playSku != null && productItem.price > 0.001d) {
                    playSku.discountPercent = productItem.price;
                }
                skuList.add(playSku);
            }
        }
        LicenseUpgradePresenter.SkuLoadListener onSuccessListener = listener;
        IabItemInfoListSummary iabItemInfoListSummary = summary;
        IabSkuLoadListener iabSkuLoadListener = (IabSkuLoadListener) onSuccessListener;
        LicenseUpgradePresenter.logger.info("==> loadPlayIabProductSku, onQueryIabProductSkuFinished");
        // The view is read through the listener's presenter. If it has been dropped, nothing is
        // posted, but the restore check below still runs.
        LicenseUpgradeView view = (LicenseUpgradeView) iabSkuLoadListener.presenter.getView();
        if (view != null) {
            iabSkuLoadListener.presenter.mainHandler.post(new q_2(view, skuList, iabItemInfoListSummary, 4));
        }
        // Auto-restore needs configuration to allow it, plus one of two states. Either no license
        // is stored, or the license is not Pro and no pending order exists. For example, a stored
        // Free license with a pending order does not restore. restorePurchases(false) runs without
        // restore progress UI.
        License oldInfo = presenter.licenseManager.loadLicense();
        if ((oldInfo == null || !LicenseType.isProLicenseType(oldInfo.getLicenseType()) && presenter.orderStore.getPendingOrderInfo() == null)
                && LicenseConfig.shouldAutoRestorePurchase()) {
            presenter.restorePurchases(false);
        }
    }

}
