/*
 * Process-wide entry point for buying and restoring the Pro license through Play billing.
 * startPurchase checks the stored license and launches a subscription or one-time payment with a
 * listener that later calls handleSubPurchase or handleInAppPurchase. queryIabItems fetches prices
 * for configured product items, builds ThinkSku objects for the promotion page, and may start an
 * owned-purchase query whose callback feeds the same two handlers. Both handlers persist order
 * details in PurchaseStore, mark the purchase unverified, report it, and then ask PurchaseStore to
 * verify or unlock it.
 */
package app.pro.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.LicenseType;
import com.welvelix.license.business.model.PaymentMethod;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.ui.activity.ProPromotionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.EventTracker;
import billing.PurchaseUtils;
import app.log.CrashReporter;
import app.log.Logger2;
import app.license2.BillingProductItem;
import app.license2.InAppProductItem;
import app.license2.License;
import app.license2.ProLifetimeLicense;
import app.license2.SubsProductItem;
import app.license.LicenseConfig;
import app.license.LicenseManager;
import licensing.PurchaseStore;
import util.AppInfo;

public class ProLicenseController {

    /**
     * Shared by the listeners and callbacks in this package.
     */
    public static final Logger2 LOG = new Logger2("PCLicenseController");

    /**
     * The promotion page as the purchase flow drives it.
     */
    public interface PurchaseCallback {
        void showLoadingIabPrice(String tag);

        void endLoadingIabPriceInfo();

        /**
         * The items-load listeners pass ItemsLoadCallback's promotionMode here as
         * recommendPosition.
         */
        void showIabItemsSkuList(List<ThinkSku> skuList, int recommendPosition);

        void showAlreadyPurchasedIabLicense();

        void showBillingServiceUnavailable();

        void showLoadIabProSkuFailedMessage();

        void endHandlingIabSubPurchaseQuery();

        void showProLicenseUpgraded();

        void showPaymentFailed(int resultCode, String errorMessage);

        /** The subscription found is no longer active. */
        void showLicenseNote();
    }

    /**
     * Written at most once, under the class lock in getInstance. It is volatile so other threads
     * see a fully built instance.
     */
    public static volatile ProLicenseController sInstance;

    /**
     * Bound to the Looper of the thread that runs the constructor. Listeners post delayed and UI
     * work through it.
     */
    public final Handler mainHandler;
    public final Context appContext;

    public final LicenseManager licenseManager;
    public final PurchaseStore purchaseStore;
    public final IabController iabController;

    /**
     * Must run on a thread with a Looper, because new Handler() throws otherwise. Billing setup
     * starts here, before any purchase or query method can be called on the instance.
     */
    public ProLicenseController(Context context) {
        appContext = context.getApplicationContext();
        licenseManager = LicenseManager.getInstance(context);
        purchaseStore = PurchaseStore.getInstance(context);
        iabController = new IabController(context, LicenseConfig.getBillingPublicKey());
        iabController.startBillingSetup();
        mainHandler = new Handler();
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the instance exists, and the
     * second check stops two threads that both saw null from building two controllers.
     */
    public static ProLicenseController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ProLicenseController.class) {
                if (sInstance == null) {
                    sInstance = new ProLicenseController(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Start purchase.
     *
     * @param activity Activity.
     * @param sku the sku to buy
     * @param scene the purchase scene
     * @param callback PurchaseCallback
     */
    public final void startPurchase(Activity activity, ThinkSku sku, String scene, PurchaseCallback callback) {

        // A null sku is only logged; the callback is not told.
        if (sku == null) {
            LOG.error("Sku is not loaded, load sku before start purchase!", null);
            return;
        }

        // Subscriptions and one-time products follow the same steps but use different listeners,
        // events and pay calls.
        if (sku.skuType == ThinkSku.SkuType.ProSubs) {

            License license = licenseManager.loadLicense();
            // A stored Pro license blocks both kinds of purchase and shows the already-purchased
            // view instead.
            if (license != null && LicenseType.isProLicenseType(license.getLicenseType())) {
                LOG.debug("License has already been Pro, skip the purchase action and refreshView ui");
                if (callback != null) {
                    ((ProPromotionActivity.PurchaseCallbackImpl) callback).showAlreadyPurchasedIabLicense();
                }
                return;
            }

            LOG.debug("Play pay for the iabSubProduct: " + sku.skuItemId);

            ThinkSku.PlaySkuDetailInfo playSkuDetails = sku.playSkuDetails;
            // The listener carries scene and sku so that a failure can be reported with them.
            IabController.PurchaseListener listener = new SubPurchaseListener(this, callback, scene, sku);

            Map<String, Object> startData = new HashMap<>();
            startData.put("where", "from_upgrade_sub");
            EventTracker.getInstance().sendEvent("iab_sub_pay_start", startData);
            Map<String, Object> checkoutData = new HashMap<>();
            checkoutData.put("where", "from_upgrade_sub");
            EventTracker.getInstance().sendEvent("begin_checkout", checkoutData);

            // The analytics events are sent before this call, so begin_checkout is counted even if
            // the billing flow does not complete.
            iabController.paySubsProduct(activity, playSkuDetails, scene, listener);
            return;
        }

        License license = licenseManager.loadLicense();
        if (license != null && LicenseType.isProLicenseType(license.getLicenseType())) {
            LOG.debug("License has already been Pro, skip the purchase action and refreshView ui");
            if (callback != null) {
                ((ProPromotionActivity.PurchaseCallbackImpl) callback).showAlreadyPurchasedIabLicense();
            }
            return;
        }

        LOG.debug("Play pay for the iabProduct: " + sku.skuItemId);
        ThinkSku.PlaySkuDetailInfo playSkuDetails = sku.playSkuDetails;
        IabController.PurchaseListener listener = new InAppPurchaseListener(this, callback, scene, sku);

        Map<String, Object> params = new HashMap<>();
        params.put("where", "from_upgrade_pro");
        EventTracker.getInstance().sendEvent("iab_inapp_pay_start", params);
        Map<String, Object> checkoutParams = new HashMap<>();
        checkoutParams.put("where", "from_upgrade_pro");
        EventTracker.getInstance().sendEvent("begin_checkout", checkoutParams);

        iabController.payInAppProduct(activity, playSkuDetails, scene, listener);
    }

    /**
     * Queries the prices of the given product items and builds the sku list from them.
     */
    public final void queryIabItems(IabItemInfoListSummary summary, final PurchaseCallback purchaseCallback,
                                       final ItemsLoadCallback callback) {
        // Every path here and in the SkuDetailsCallback below ends in exactly one call on
        // callback, so callback must be non-null. The null and empty cases call it synchronously.
        if (summary == null) {
            callback.onItemsLoadFailed(new IllegalStateException("iabItemInfoListSummary should not be null"));
            return;
        }
        List<BillingProductItem> productItems = summary.items;
        // summary.count is passed through unchanged as the promotion mode.
        final int promotionMode = summary.count;
        if (productItems != null && !productItems.isEmpty()) {
            // Keyed by product id in list order. A repeated id keeps its first position but takes
            // the last item's data.
            final Map<String, BillingProductItem> productItemMap = new LinkedHashMap<>();
            for (BillingProductItem productItem : productItems) {
                productItemMap.put(productItem.sku, productItem);
            }
            iabController.queryMultipleProductPrices(productItems, new IabController.SkuDetailsCallback() {
                @Override
                public void onError(IabController.BillingError error) {
                    callback.onItemsLoadFailed(new Exception("BillingError : " + error.name()));
                }

                @Override
                public void onSkuDetails(Map<String, ThinkSku.PlaySkuDetailInfo> skuDetailInfoMap) {
                    // A null or empty price map fails the whole load. A map that lacks only some
                    // ids drops those items and reports them to CrashReporter instead.
                    if (skuDetailInfoMap != null && skuDetailInfoMap.size() != 0) {
                        ArrayList<ThinkSku> skuList = new ArrayList<>();
                        for (Map.Entry<String, BillingProductItem> entry : productItemMap.entrySet()) {
                            String iabProductId = entry.getKey();
                            BillingProductItem productItem = entry.getValue();
                            ThinkSku.PlaySkuDetailInfo skuDetailInfo = skuDetailInfoMap.get(iabProductId);
                            ThinkSku sku = null;
                            if (skuDetailInfo == null) {
                                LOG.error("Get null priceInfo from iabProductId: iabProductId", null);
                                // Joins every id the billing answer did contain, for example
                                // "a,b,", so the report can be compared with the missing id.
                                StringBuilder responseIds = new StringBuilder();
                                for (String responseId : skuDetailInfoMap.keySet()) {
                                    responseIds.append(responseId);
                                    responseIds.append(",");
                                }
                                CrashReporter.getInstance().reportException(new IllegalStateException(
                                        "Get null priceInfo from iabProductId: " + iabProductId
                                                + ", responseId: " + responseIds));
                                continue;
                            }
                            if (productItem instanceof SubsProductItem) {
                                sku = new ThinkSku(ThinkSku.SkuType.ProSubs, iabProductId, skuDetailInfo);
                                SubsProductItem subsProductItem = (SubsProductItem) productItem;
                                sku.billingPeriod = subsProductItem.billingPeriod;
                                // Auto-renewing subscriptions are marked as having a free trial,
                                // whose length in days is the item's periodCount.
                                if (subsProductItem.autoRenew) {
                                    sku.supportFreeTrial = true;
                                    sku.freeTrialDays = subsProductItem.periodCount;
                                }
                            } else if (productItem instanceof InAppProductItem) {
                                sku = new ThinkSku(ThinkSku.SkuType.ProInApp, iabProductId, skuDetailInfo);
                                // One-time products get a LIFETIME period with a count of 0.
                                sku.billingPeriod = new BillingPeriod(BillingPeriod.PeriodType.LIFETIME, 0);
                            }
                            if (sku != null) {
                                // The item's price field is used as the discount percent. Values
                                // at or below 0.001, such as 0, leave the sku's default.
                                double discountPercent = productItem.price;
                                if (discountPercent > 0.001) {
                                    sku.discountPercent = discountPercent;
                                }
                            }
                            skuList.add(sku);
                        }
                        // The list is delivered before the auto-restore check, so the page shows
                        // prices whatever that check decides.
                        callback.onItemsLoaded(skuList, promotionMode);
                        License license = licenseManager.loadLicense();
                        // By operator precedence, this is true when auto-restore is enabled and
                        // either no license is stored, or the stored license is not Pro and no
                        // pending order exists.
                        if ((license == null || !LicenseType.isProLicenseType(license.getLicenseType())
                                && purchaseStore.getPendingOrderInfo() == null) && LicenseConfig.shouldAutoRestorePurchase()) {
                            ProLicenseController controller = ProLicenseController.this;
                            // When offline, the restore query is skipped and only a log line is
                            // written.
                            if (!AppInfo.isNetworkAvailable(controller.appContext)) {
                                if (purchaseCallback != null) {
                                    ProPromotionActivity.logger.debug("showNoNetworkMessage");
                                }
                            } else {
                                // Passed as startTime; with restoreMode false,
                                // InventoryQueryCallback handles results immediately and does not
                                // use it.
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                controller.iabController.queryProductPrice(
                                        new InventoryQueryCallback(controller, elapsedRealtime, false, purchaseCallback));
                            }
                        }
                    } else {
                        callback.onItemsLoadFailed(new Exception("empty sku PriceInfos"));
                    }
                }
            });
            return;
        }
        // Reached when summary.items is null or empty.
        callback.onItemsLoadFailed(new IllegalStateException("iab product info list should not be empty"));
    }

    public interface ItemsLoadCallback {
        void onItemsLoaded(List<ThinkSku> thinkSkuList, int promotionMode);

        void onItemsLoadFailed(Exception e);
    }

    /**
     * These are the same fields the purchase listener checks. An incomplete purchase returns here
     * with nothing stored or reported.
     */
    public static void handleInAppPurchase(final ProLicenseController controller, final Purchase purchase, final PurchaseCallback callback) {
        String orderId = purchase.getOrderId();
        String productId = PurchaseUtils.getProductId(purchase);
        String sign = purchase.getPurchaseToken();
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(sign)) {
            return;
        }

        PurchaseStore purchaseStore = controller.purchaseStore;
        // A "productId|token" backup is written beside the JSON order record below.
        purchaseStore.configProxy.putString(purchaseStore.context, "backup_pro_inapp_iab_order_info",
                productId + "|" + sign);
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("order_id", orderId);
            orderInfo.put("iab_product_item_id", productId);
            orderInfo.put("payment_id", sign);
            purchaseStore.configProxy.putString(purchaseStore.context, "pro_inapp_order_info", orderInfo.toString());
        } catch (JSONException e) {
            // If building the JSON fails, the backup is already written but the order record is
            // not, and the steps below still run.
            PurchaseStore.LOG.error(null, e);
        }
        // The purchase is marked unverified before it is reported and sent for verification.
        purchaseStore.setPurchaseVerified(false);
        purchaseStore.reportPayment(
                PaymentMethod.PlayInapp,
                orderId,
                sign,
                LicenseConfig.getContactEmail(), null);

        // The stored license is replaced before verifyInAppPurchase is called, so loadLicense
        // returns this lifetime license while verification is pending.
        ProLifetimeLicense license = LicenseManager.newLicenseInfo(LicenseSourceType.PLAY_PRO_IAB, LicenseStatus.OK);
        controller.licenseManager.saveLicense(license);
        purchaseStore.verifyInAppPurchase(
                purchase.getPackageName(),
                productId,
                purchase.getPurchaseToken(),
                new PurchaseInfoCallback(controller, callback));
    }


    /**
     * Stores, reports and submits a subscription purchase for unlocking. Unlike the one-time path,
     * no license is saved here; that is left to queryAndunlockForSubscription and
     * QueryPurchaseCallback.
     */
    public static void handleSubPurchase(final ProLicenseController controller, final Purchase purchase, final PurchaseCallback callback) {

        // The full purchase JSON is logged before the fields are validated.
        LOG.debug("====> handleIabProSubPurchaseInfo " + purchase.getOriginalJson());

        String orderId = purchase.getOrderId();
        String productId = PurchaseUtils.getProductId(purchase);
        String sign = purchase.getPurchaseToken();
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(sign)) {
            return;
        }

        // The loading state is shown only after validation passes; an incomplete purchase returns
        // before it.
        if (callback != null) {
            ((ProPromotionActivity.PurchaseCallbackImpl) callback).showLoadingIabPrice("handling_iab_sub_purchase_query");
        }

        PurchaseStore purchaseStore = controller.purchaseStore;
        purchaseStore.configProxy.putString(purchaseStore.context, "backup_pro_subs_order_info",
                productId + "|" + sign);
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("order_id", orderId);
            orderInfo.put("iab_product_item_id", productId);
            orderInfo.put("payment_id", sign);
            // This writes the same "pro_inapp_order_info" key as the one-time path, so whichever
            // handler runs last owns that record.
            purchaseStore.configProxy.putString(purchaseStore.context, "pro_inapp_order_info", orderInfo.toString());
        } catch (JSONException e) {
            PurchaseStore.LOG.error(null, e);
        }
        purchaseStore.setPurchaseVerified(false);
        purchaseStore.reportPayment(
                PaymentMethod.PlaySubs,
                orderId,
                sign,
                LicenseConfig.getContactEmail(), new TrackPurchaseListener(controller));

        purchaseStore.queryAndunlockForSubscription(
                purchase.getPackageName(),
                productId,
                sign,
                new QueryPurchaseCallback(controller, callback));
    }

}
