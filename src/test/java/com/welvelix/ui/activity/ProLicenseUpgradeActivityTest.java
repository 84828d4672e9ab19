/*
 * Drives the pro upgrade page under Robolectric in three settings: with no billing service, where
 * it shows its price error and the user stays unpaid; on first start, where its view event counts
 * install day 1; and with a billing client the test swaps in that reports one paid one-off
 * purchase. In the last case the page, either loading products or through its restore button,
 * saves the order and posts one licence change for a pro lifetime licence. Static singletons are
 * cleared before each test, and listeners, the local licence server and its system property are
 * removed again in finally blocks.
 */
package com.welvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.sun.net.httpserver.HttpServer;
import com.welvelix.license.business.model.LicenseType;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import analytics.EventTracker;
import app.license.LicenseManager;
import app.pro.purchase.ProRestoreChecker;
import licenseserver.LicenseApiServer;
import licensing.PurchaseStore;
import listeners.AnalyticsListener;
import xyz.fenvaria.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class ProLicenseUpgradeActivityTest {

    @Before
    public void freshSingletons() {
        // These static instances would otherwise carry licence and purchase state from one test
        // into the next.
        LicenseManager.instance = null;
        ProRestoreChecker.instance = null;
        PurchaseStore.instance = null;
    }

    @Test
    public void withoutPlayBillingThePageEndsInItsPriceErrorAndStaysUnpaid() {
        ProLicenseUpgradeActivity page = Robolectric.buildActivity(ProLicenseUpgradeActivity.class).setup().get();
        // Idling runs the failed price load to its end so the error dialog is added before the
        // check.
        ShadowLooper.idleMainLooper();

        // The dialog is found by its tag and must be the page's own PriceLaidFailedDialogFragment
        // type.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("GPPriceLaidFailedDialogFragment")
                instanceof ProLicenseUpgradeActivity.PriceLaidFailedDialogFragment);
        // The failed load must not leave the user pro.
        assertFalse(LicenseManager.getInstance(page).isProOrTestDevice());
    }

    /** The app's first start records the install time, so the page's view counts the first day. */
    @Test
    public void onTheFirstStartThePageCountsTheFirstDayOfTheInstall() {
        Map<String, Object> viewed = new HashMap<>();
        // Only the IAP_View event's parameters are kept; other events pass through untouched.
        AnalyticsListener listener = (eventId, parameters) -> {
            if ("IAP_View".equals(eventId)) viewed.putAll(parameters);
        };
        EventTracker.getInstance().eventListeners.add(listener);
        try {
            // The listener is removed in finally so it can't collect events in later tests even if
            // setup throws.
            Robolectric.buildActivity(ProLicenseUpgradeActivity.class).setup();
        } finally {
            EventTracker.getInstance().eventListeners.remove(listener);
        }
        // The day count is compared as a Long, so an Integer 1 would not pass.
        assertEquals(1L, viewed.get("install_days_count"));
    }

    /**
     * Billing that the test makes answer "paid": it connects, prices the products and owns one one-off
     * purchase. The page keeps the order and saves a pro lifetime licence, which it posts as the
     * licence change (a saved licence doesn't read back: its cipher's charset is left blank).
     */
    @Test
    public void aPaidOneOffPurchaseBillingReportsIsKeptAsProLifetime() throws Exception {
        // Loading all products with false is the path that queries billing on page start.
        assertKeptAsProLifetime(presenter -> presenter.loadSkus(LicenseUpgradePresenter.SkuListType.ALL, false));
    }

    /** The restore button asks billing again; what it reports comes in after the restore wait. */
    @Test
    public void theRestoreButtonKeepsThePaidOneOffPurchase() throws Exception {
        assertKeptAsProLifetime(presenter -> {
            ((ProLicenseUpgradeActivity) presenter.getView()).findViewById(R.id.tv_pro_license_upgrade_restore).performClick();
            // Two seconds of looper time cover the restore wait before its result is read.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        });
    }

    /**
     * Billing that the test makes answer "paid": it connects, prices the products and owns one one-off
     * purchase. The page keeps the order and saves a pro lifetime licence, which it posts as the
     * licence change (a saved licence doesn't read back: its cipher's charset is left blank).
     */
    private static void assertKeptAsProLifetime(Consumer<LicenseUpgradePresenter> action) throws Exception {
        // Port 0 lets the system choose a free port; the property then holds the loopback address
        // with that port and is cleared in the finally block.
        HttpServer licenceServer = LicenseApiServer.start(0);
        System.setProperty("license.server.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + licenceServer.getAddress().getPort());
        List<Object> licenceChanges = new ArrayList<>();
        // Each license_change event adds its "common_key" value, so the list shows both how many
        // changes were posted and what they carried.
        AnalyticsListener changes = (eventId, parameters) -> {
            if ("license_change".equals(eventId)) {
                licenceChanges.add(parameters.get("common_key"));
            }
        };
        EventTracker.getInstance().eventListeners.add(changes);
        try {
            ProLicenseUpgradeActivity page = Robolectric.buildActivity(ProLicenseUpgradeActivity.class).setup().get();
            // The presenter's billing controller is reachable from the page, and its client is
            // replaced before setup so every billing call goes through PaidBillingClient.
            LicenseUpgradePresenter presenter = (LicenseUpgradePresenter) page.getPresenter();
            presenter.iabController.billingClient = new PaidBillingClient();
            // Because the fake answers inside each call, setup and the product and purchase
            // queries complete synchronously here.
            presenter.iabController.startBillingSetup();
            action.accept(presenter);
            // Idling drains whatever the billing callbacks posted to the main looper before the
            // checks.
            ShadowLooper.idleMainLooper();

            // List equality requires exactly one change; its key is "empty" joined to ProLifetime,
            // as described above.
            assertEquals(Collections.singletonList("empty" + LicenseType.ProLifetime), licenceChanges);
            String order = PurchaseStore.getInstance(page).getPendingOrderInfo();
            // The stored order must name both the fake order id and the lifetime product; the
            // order text is the failure message.
            assertTrue(order, order.contains("GPA.0001") && order.contains("messageplus.lifetime"));
        } finally {
            EventTracker.getInstance().eventListeners.remove(changes);
            licenceServer.stop(0);
            System.clearProperty("license.server.url");
        }
    }

    /**
     * A billing client whose only working calls are connection, product details and purchase
     * queries, each answering OK on the calling thread; every other call returns OK or does
     * nothing and never calls its listener.
     */
    static class PaidBillingClient extends BillingClient {
        /**
         * One shared OK result serves every answer.
         */
        static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // The listener is called at once, so setup finishes inside startConnection.
            listener.onBillingSetupFinished(OK);
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            // One SkuDetails is built per requested id, with the requested type and a price of
            // $9.99, which is 9990000 micros.
            List<SkuDetails> details = new ArrayList<>();
            try {
                for (String sku : params.getSkusList()) {
                    details.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.getSkuType()
                            + "\",\"price\":\"$9.99\",\"price_amount_micros\":9990000,\"price_currency_code\":\"USD\"}"));
                }
            } catch (Exception e) {
                // SkuDetails parses its JSON and can throw, so failures are rethrown unchecked to
                // fail the test.
                throw new IllegalStateException(e);
            }
            listener.onSkuDetailsResponse(OK, details);
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            List<Purchase> purchases = new ArrayList<>();
            // Only a query whose zza() equals INAPP gets the purchase; subscription queries get an
            // empty list, which still answers OK.
            if (ProductType.INAPP.equals(params.zza())) {
                try {
                    // The purchase names order GPA.0001 and product messageplus.lifetime, the
                    // values the test later finds in the stored order.
                    purchases.add(new Purchase("{\"orderId\":\"GPA.0001\",\"packageName\":\"xyz.fenvaria.messenger\",\"productId\":\"messageplus.lifetime\","
                            + "\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":true}", "signature"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            listener.onQueryPurchasesResponse(OK, purchases);
        }

        /**
         * Always reporting ready and connected keeps callers from trying to reconnect.
         */
        @Override public boolean isReady() { return true; }
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public void endConnection() { }
        @Override public BillingResult isFeatureSupported(String feature) { return OK; }
        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) { return OK; }
        @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { return OK; }
        @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { return OK; }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return OK; }
        /**
         * Acknowledge and consume never call their listeners, so any code waiting on them gets no
         * answer.
         */
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { }
        @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { }
        @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { }
        @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { }
        @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { }
    }
}
