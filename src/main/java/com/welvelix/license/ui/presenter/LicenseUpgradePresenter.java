/*
 * Drives the upgrade screen: loads configured products with their Play prices, starts subscription
 * or one-time purchases, and restores earlier purchases. onTakeView must run first, because it
 * creates the license manager, order store, billing controller and main-thread handler that the
 * other methods use. onDropView disconnects billing. Loading hands off to IabPriceQueryCallback
 * and IabSkuLoadListener. Restoring goes through QueryListener, which passes the first purchase
 * found to handleIabProInAppPurchase or handleIabProSubPurchase to record, report and verify it.
 */
package com.welvelix.license.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.LicenseType;
import com.welvelix.license.business.model.PaymentMethod;
import com.welvelix.license.business.model.ThinkSku;

import app.font.DispatchRunnable;
import app.license.LicenseConfig;
import app.license.LicenseManager;
import licensing.PurchaseStore;
import license.IabItemParser;
import app.license2.BillingProductItem;
import app.license2.License;
import app.license2.ProLifetimeLicense;
import app.listeners.TaskRunnable;
import app.log.Logger2;

import analytics.EventTracker;

import util.AppInfo;

import billing.ProductInfo;

import contract.LicenseUpgradeContract;
import contract.LicenseUpgradeView;

import callbacks.InAppOrderCallback;
import callbacks.InAppPurchaseCallback;
import callbacks.OrderUpdateCallback;
import callbacks.SubsOrderCallback;
import callbacks.SubsPurchaseCallback;

import billing.PurchaseUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import mvp.BasePresenter;
import view.BaseView;

public class LicenseUpgradePresenter extends BasePresenter
        implements LicenseUpgradeContract {

    /**
     * Shared with the helper classes in this package, which log through it.
     */
    public static final Logger2 logger = new Logger2("LicenseUpgradePresenter");
    /**
     * This field and the three below are assigned in onTakeView. They are public so that callbacks
     * and helpers in this package can reach them.
     */
    public LicenseManager licenseManager;
    public PurchaseStore orderStore;
    public Handler mainHandler;
    public IabController iabController;

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return true;
    }

    @Override
    public void onTakeView(BaseView baseView) {
        LicenseUpgradeView view = (LicenseUpgradeView) baseView;
        licenseManager = LicenseManager.getInstance(view.getContext());
        orderStore = PurchaseStore.getInstance(view.getContext());
        iabController = new IabController(view.getContext(), LicenseConfig.getBillingPublicKey());
        // Setup starts here, before loadSkus, startPurchase or restorePurchases can issue a query.
        iabController.startBillingSetup();
        // Callbacks post view updates to this handler, so it must exist before any query result
        // arrives.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDropView() {
        // A disconnect failure is only logged, so it does not escape onDropView.
        try {
            iabController.disconnect();
        } catch (Exception e) {
            logger.error(null, e);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDeInit() {

    }

    @Override
    public void loadSkus(final SkuListType skuListType, boolean reload) {
        LicenseUpgradeView view = (LicenseUpgradeView) getView();
        if (view == null) {
            return;
        }

        // With reload set, only the license state on the view is refreshed, and no products are
        // loaded.
        if (reload) {
            view.showLicenseNoteState();
        } else {
            view.showPurchasing("waiting_for_purchase_iab");

            // Parses the configured product set for the chosen list type. A null summary or an
            // empty item list fails through the listener and sends no query.
            IabItemInfoListSummary localProductItemsSummary = IabItemParser.parse(LicenseConfig.getProductInfo(skuListType));
            final IabSkuLoadListener listener = new IabSkuLoadListener(this);
            if (localProductItemsSummary == null) {
                IllegalStateException exception = new IllegalStateException("iabItemInfoListSummary should not be null");
                listener.onLoadFailed(exception);
                return;
            }
            List<BillingProductItem> localProductItems = localProductItemsSummary.items;
            if (localProductItems == null || localProductItems.isEmpty()) {
                IllegalStateException exception = new IllegalStateException("iab product info list should not be empty");
                listener.onLoadFailed(exception);
                return;
            }
            // Keyed by sku. For a duplicate sku, LinkedHashMap keeps the first position but the
            // later item.
            Map<String, BillingProductItem> itemMap = new LinkedHashMap<>();
            for (BillingProductItem item : localProductItems) {
                itemMap.put(item.sku, item);
            }
            IabPriceQueryCallback priceQueryCallback = new IabPriceQueryCallback(this, listener, itemMap, localProductItemsSummary);
            // The full item list is queried, and the callback matches the results against itemMap
            // by id.
            iabController.queryMultipleProductPrices(localProductItems, priceQueryCallback);
        }
    }

    @Override
    public void startPurchase( ThinkSku sku, String source) {
        LicenseUpgradeView view = (LicenseUpgradeView) getView();
        if (view == null) {
            return;
        }
        // With no network, the error is shown and no click event is sent.
        if (!AppInfo.isNetworkAvailable(view.getContext())) {
            view.showNetworkError();
            return;
        }
        EventTracker.getInstance().sendEvent("click_upgrade_button", EventTracker.CommonParams.create("start_purchase_iab_pro"));
        // A null sku stops here, after the click event has already been sent.
        if (sku == null || getView() == null) {
            return;
        }

        // Both branches reload the license and skip the purchase if it is already Pro, refreshing
        // the view instead. Subscriptions send two analytics events before paying, and one-time
        // purchases send one.
        if (sku.skuType == ThinkSku.SkuType.ProSubs) {
            LicenseUpgradeView localView = (LicenseUpgradeView) getView();
            if (localView == null) {
                return;
            }
            License license = licenseManager.loadLicense();
            if (license != null && LicenseType.isProLicenseType(license.getLicenseType())) {
                logger.info("License has already been Pro, skip the purchase action and refresh ui");
                localView.showLicenseNoteState();
                return;
            }

            String iabProductId = sku.skuItemId;

            logger.info("Play pay for the iabSubProduct: " + iabProductId);
            EventTracker tracker = EventTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("where", "from_upgrade_sub");
            tracker.sendEvent("iab_sub_pay_start", params);

            tracker = EventTracker.getInstance();
            params = new HashMap<>();
            params.put("where", "from_upgrade_sub");
            tracker.sendEvent("begin_checkout", params);

            // The view is cast to Activity, because the billing flow is launched from it.
            iabController.paySubsProduct((Activity) localView,
                    sku.playSkuDetails, source, new SubsPurchaseCallback(this, source,sku));

        } else {
            LicenseUpgradeView localView = (LicenseUpgradeView) getView();
            if (localView == null) {
                return;
            }
            License license = licenseManager.loadLicense();
            if (license != null && LicenseType.isProLicenseType(license.getLicenseType())) {
                logger.info("License has already been Pro, skip the purchase action and refresh ui");
                localView.showLicenseNoteState();
                return;
            }

            String iabProductId = sku.skuItemId;

            logger.info("Play pay for the iabProduct: " + iabProductId);
            EventTracker tracker = EventTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("where", "from_upgrade_pro");
            tracker.sendEvent("iab_inapp_pay_start", params);
            iabController.payInAppProduct((Activity) localView, sku.playSkuDetails, source, new InAppPurchaseCallback(this, source,sku));
        }
    }

    @Override
    public void restorePurchases(boolean reload) {
        LicenseUpgradeView view = (LicenseUpgradeView) getView();
        if (view == null) {
            return;
        }
        if (!AppInfo.isNetworkAvailable(view.getContext())) {
            view.showNetworkError();
            return;
        }
        // reload marks a restore the user asked for, which sends the click event and shows restore
        // progress. false is the silent auto-restore started by IabPriceQueryCallback.
        if (reload) {
            EventTracker.getInstance().sendEvent("click_restore_pro_button", null);
            view.showLoadingForRestore("waiting_for_restore_pro");
        }
        // Recorded so that QueryListener can hold a user restore's outcome until at least 2000 ms
        // have passed.
        final long startTime = SystemClock.elapsedRealtime();
        iabController.queryProductPrice(new QueryListener(this, reload, startTime));
    }

    /**
     * The restore query's callback; the runnables it posts (app.font.DispatchRunnable case 23,
     * app.listeners.TaskRunnable case 15) reach its presenter as this$0.
     */
    public static class QueryListener implements IabController.ProductInfoCallback {
        public final LicenseUpgradePresenter this$0;
        private final boolean reload;
        private final long startTime;

        QueryListener(LicenseUpgradePresenter presenter, boolean reload, long startTime) {
            this.this$0 = presenter;
            this.reload = reload;
            this.startTime = startTime;
        }

        /**
         * @return 延时多少毫秒
         */
        private long remainingDelay() {
            // Keeps restore progress visible for at least 2000 ms after restorePurchases began.
            // With 500 ms elapsed it returns 1500, and with 2500 ms elapsed it returns 0.
            long restStartTime = SystemClock.elapsedRealtime();
            long delta = restStartTime - startTime;
            return delta < 2000L ? 2000L - delta : 0L;
        }

        @Override
        public void onError(IabController.BillingError error) {
            logger.info("failed to get user inventory");
            // A silent restore only logs the error. A user restore posts it after the remaining
            // delay.
            if (reload) {
                long currentDelay = remainingDelay();
                this$0.mainHandler.postDelayed(new TaskRunnable(this, error, 15), currentDelay);
            }
        }

        @Override
        public void onProductInfo(ProductInfo productInfo) {
            LicenseUpgradeView view = (LicenseUpgradeView) this$0.getView();
            // Both modes stop if the view has been dropped.
            if (view == null) {
                return;
            }
            // A user restore hands the whole result to a runnable after the delay. A silent
            // restore is handled here at once.
            if (reload) {
                long currentDelay = remainingDelay();
                this$0.mainHandler.postDelayed(new DispatchRunnable(this, productInfo, 23), currentDelay);
            } else {
                if (productInfo == null) {
                    logger.info("failed to get user inventory");
                    return;
                }

                // In-app purchases are checked first, and only the first element of either list is
                // used. So when both kinds exist, only the first in-app purchase is handled.
                List<Purchase> iabProductList = productInfo.inAppPurchases;
                if (iabProductList != null && !iabProductList.isEmpty()) {
                    logger.info("==> go to handleIabProInAppPurchaseInfo");
                    handleIabProInAppPurchase(this$0, iabProductList.get(0));
                    return;
                }

                List<Purchase> iabSubList = productInfo.subsPurchases;
                if (iabSubList != null && !iabSubList.isEmpty()) {
                    logger.info("==> go to SubsPurchases check handleIabProSubPurchaseInfo");
                    handleIabProSubPurchase(this$0, iabSubList.get(0));
                    return;
                }
            }
        }
    }

    /**
     * Records a one-time Play purchase as Pro. It needs a non-empty order id, product id and
     * token, or nothing is stored. The order is stored twice, once as a "productId|token" backup
     * and once as JSON. The verified flag is cleared, the payment is reported, and a lifetime
     * license with status OK is saved. Only then is the store asked to verify the purchase with
     * InAppOrderCallback.
     */
    public static void handleIabProInAppPurchase(LicenseUpgradePresenter presenter, Purchase purchase) {
        String orderId = purchase.getOrderId();

        String iabProductId = PurchaseUtils.getProductId(purchase);
        String paymentId = purchase.getPurchaseToken();

        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(iabProductId) || TextUtils.isEmpty(paymentId)) {
            return;
        }

        PurchaseStore backupStore = presenter.orderStore;
        // For example, product "pro" with token "abc" is stored as "pro|abc".
        backupStore.configProxy.putString(backupStore.context, "backup_pro_inapp_iab_order_info", iabProductId + "|" + paymentId);
        PurchaseStore orderInfoStore = presenter.orderStore;
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("order_id", orderId);
            orderInfo.put("iab_product_item_id", iabProductId);
            orderInfo.put("payment_id", paymentId);
            orderInfoStore.configProxy.putString(orderInfoStore.context, "pro_inapp_order_info", orderInfo.toString());
        } catch (JSONException e) {
            PurchaseStore.LOG.error(null, e);
        }
        // Cleared so that the newly stored order starts out unverified.
        presenter.orderStore.setPurchaseVerified(false);

        presenter.orderStore.reportPayment(PaymentMethod.PlayInapp, orderId, paymentId, LicenseConfig.getContactEmail(), null);
        ProLifetimeLicense licenseInfo = LicenseManager.newLicenseInfo(LicenseSourceType.PLAY_PRO_IAB, LicenseStatus.OK);
        presenter.licenseManager.saveLicense(licenseInfo);
        presenter.orderStore.verifyInAppPurchase(purchase.getPackageName(), iabProductId, purchase.getPurchaseToken(), new InAppOrderCallback(presenter));
    }

    /**
     * Records a subscription purchase. It performs the same id checks as the in-app path, but it
     * also needs the view, and it saves no license itself. Instead it reports the payment with
     * SubsOrderCallback and leaves unlocking to queryAndunlockForSubscription with an
     * OrderUpdateCallback bound to this view.
     */
    public static void handleIabProSubPurchase(LicenseUpgradePresenter presenter, Purchase purchase) {
        logger.info("==> handleIabProSubPurchaseInfo "+purchase.getOriginalJson());
        String orderId = purchase.getOrderId();

        String iabProductId = PurchaseUtils.getProductId(purchase);
        String paymentId = purchase.getPurchaseToken();

        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(iabProductId) || TextUtils.isEmpty(paymentId)) {
            return;
        }

        // If the view is dropped, processing stops before anything is stored, because both the
        // loading state and OrderUpdateCallback need the view.
        LicenseUpgradeView view = (LicenseUpgradeView) presenter.getView();
        if (view == null) {
            return;
        }
        view.showSubPurchaseQueryLoading("querying_iab_sub_item");

        PurchaseStore backupStore = presenter.orderStore;
        backupStore.configProxy.putString(backupStore.context, "backup_pro_subs_order_info", iabProductId + "|" + paymentId);
        PurchaseStore orderInfoStore = presenter.orderStore;
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("order_id", orderId);
            orderInfo.put("iab_product_item_id", iabProductId);
            orderInfo.put("payment_id", paymentId);
            orderInfoStore.configProxy.putString(orderInfoStore.context, "pro_inapp_order_info", orderInfo.toString());
        } catch (JSONException e) {
            PurchaseStore.LOG.error(null, e);
        }
        presenter.orderStore.setPurchaseVerified(false);
        presenter.orderStore.reportPayment(PaymentMethod.PlaySubs, orderId,  paymentId, LicenseConfig.getContactEmail(), new SubsOrderCallback(presenter));

        presenter.orderStore.queryAndunlockForSubscription(purchase.getPackageName(), iabProductId, purchase.getPurchaseToken(), new OrderUpdateCallback(presenter, view));
    }

    /**
     * Selects which configured product set LicenseConfig.getProductInfo returns for loadSkus.
     */
    public enum SkuListType {
        ALL,
        PROMOTION,
        CHRISTMAS,
        SPRING_FESTIVAL,
        ONE_OFF_SALE
    }

    /**
     * Declares no methods. IabPriceQueryCallback casts instances to IabSkuLoadListener to report
     * results.
     */
    public interface SkuLoadListener {
    }
}
