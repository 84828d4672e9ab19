/*
 * Wraps a Play Billing client: it connects the client, queries product details and subscription
 * purchases, and launches purchase flows tagged with device and user ids. clientState governs each
 * query. Before setup finishes, requests are parked in the pending fields and replayed by the
 * setup listener in startBillingSetup. After a failed setup or a disconnect they fail at once
 * through mainHandler. The advertising and Firebase ids come from GoogleIdUtility. They are
 * fetched during setup, fetched again before a purchase if still missing, and feed the account and
 * profile strings sent with each billing flow.
 */
package com.welvelix.license.business;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;


import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.welvelix.license.business.model.IabItemInfos;
import com.welvelix.license.business.model.ThinkSku;

import billing.BillingConfig;
import billing.ProductInfo;
import app.ads4.ListenerBridge;
import app.log.DeviceIdHelper;
import app.log.Logger2;
import app.ads2.AdEventListener;
import app.license2.BillingProductItem;
import responses.SkuDetailsResponseListener;
import app.ads3.ActionRunnable;
import app.license.IabErrorCallbackRunnable;
import app.license.IabErrorRunnable;
import app.license.IabErrorTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class IabController {

    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));

    public final Context appContext;
    public final BillingConfig storeHelper;
    /**
     * Set when a billing flow is launched and cleared only if that launch fails immediately.
     */
    public PurchaseListener purchaseListener;

    public BillingClient billingClient;
    public String advertisingId;
    public String firebaseUserId;
    /**
     * Written by the setup listener and by disconnect, and read by the query methods. volatile
     * makes each write visible across threads.
     */
    public volatile ClientState clientState;
    /**
     * Only one parked price callback is kept, so a second call before setup finishes overwrites
     * the first.
     */
    public ProductInfoCallback pendingProductCallback;
    /**
     * Parked product list for queryMultipleProductPrices, together with pendingSkuCallback. Both
     * are replayed when setup succeeds but are not cleared afterwards.
     */
    public List<BillingProductItem> pendingProducts;
    public SkuDetailsCallback pendingSkuCallback;

    /**
     * Leaves the client in Inited, and nothing connects until startBillingSetup is called. The
     * ListenerBridge built around this controller is registered as the client's purchases
     * listener.
     */
    public IabController(Context context, String str) {
        this.appContext = context.getApplicationContext();
        this.storeHelper = new BillingConfig(context.getApplicationContext(), str);
        ListenerBridge listenerBridge = new ListenerBridge(this);
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Pending purchases are enabled for one-time products only.
        this.billingClient = BillingClient.newBuilder(applicationContext).setListener(listenerBridge)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        this.clientState = ClientState.Inited;
    }

    /**
     * endConnection runs only on a ready client, so a client that is still connecting keeps its
     * reference. The state becomes Disposed either way, which makes later price queries fail at
     * once. Only the parked price callback is dropped; the parked product list and its callback
     * remain.
     */
    public void disconnect() {

        if (this.billingClient != null && this.billingClient.isReady()) {
            this.billingClient.endConnection();

            this.billingClient = null;
        }


        this.clientState = ClientState.Disposed;
        this.pendingProductCallback = null;
    }



    /**
     * Splits items by type: INAPP items go to the in-app list and every other type to the
     * subscription list. Both parameter sets are built even when a list is empty, with in-app
     * first. Example: items A (INAPP) and B (SUBS) give an in-app query for [A] now and a subs
     * query for [B] left in pendingParams.
     */
    public final void queryMultipleProductDetails(List<BillingProductItem> list, SkuDetailsCallback skuDetailsCallback) {
        List<String> subsSkus = new ArrayList<>();
        List<String> inAppSkus = new ArrayList<>();
        for (BillingProductItem next : list) {
            if (next.getItemType() == IabItemInfos.IabProductItemType.INAPP) {
                inAppSkus.add(next.sku);
            } else {
                subsSkus.add(next.sku);
            }
        }
        List<SkuDetailsParams> paramsList = new ArrayList<>();
        List<SkuDetails> skuDetailsList = new ArrayList<>();

        ArrayList<String> inAppSkuList = new ArrayList<>(inAppSkus);
        SkuDetailsParams inAppParams = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(inAppSkuList).build();
        paramsList.add(inAppParams);
        ArrayList<String> subsSkuList = new ArrayList<>(subsSkus);
        SkuDetailsParams subsParams = SkuDetailsParams.newBuilder().setType("subs").setSkusList(subsSkuList).build();
        paramsList.add(subsParams);

        // the remaining params are queried one after another by the response listener
        List<SkuDetailsParams> pendingParams = new ArrayList<>(paramsList);
        if (pendingParams.size() > 0) {
            SkuDetailsParams firstParams = pendingParams.get(0);
            pendingParams.remove(0);
            querySkuDetails(firstParams, pendingParams, skuDetailsList, skuDetailsCallback);
        }
    }

    /**
     * list holds the parameter sets still to run and list2 collects details across all of them;
     * both go to SkuDetailsResponseListener along with this controller. A null client posts an
     * error task to the callback instead of querying.
     */
    public final void querySkuDetails(SkuDetailsParams params, List<SkuDetailsParams> list, List<SkuDetails> list2, SkuDetailsCallback skuDetailsCallback) {
        if (this.billingClient == null) {
            IabErrorTask errorTask = new IabErrorTask(skuDetailsCallback, 0);
            this.mainHandler.post(errorTask);
            return;
        }
        this.billingClient.querySkuDetailsAsync(params,
                new SkuDetailsResponseListener(this, skuDetailsCallback, list2, list));
    }

    /**
     * Dispatches on clientState. Failed or disposed posts an error runnable with code 14 through
     * mainHandler. Inited or SettingUp parks the callback for the setup listener. SetupSucceeded
     * queries immediately.
     */
    public void queryProductPrice(ProductInfoCallback productInfoCallback) {
        if (this.clientState == ClientState.SetupFailed || this.clientState == ClientState.Disposed) {
            LOG.error("queryPrice failed, mIabClientState: " + this.clientState, (Throwable) null);
            this.mainHandler.post(new IabErrorCallbackRunnable(productInfoCallback, 14));
        } else if (this.clientState == ClientState.Inited || this.clientState == ClientState.SettingUp) {
            LOG.debug("IabHelper is not setup, do query after setup complete");
            this.pendingProductCallback = productInfoCallback;
        } else if (this.clientState == ClientState.SetupSucceeded) {
            querySubsProductPrice(productInfoCallback);
        }

    }

    /**
     * Looks up the user's subscription purchases. AdEventListener receives the result along with
     * this controller, the callback and the client.
     */
    public final void querySubsProductPrice(ProductInfoCallback productInfoCallback) {
        BillingClient client = this.billingClient;
        if (client == null) {
            this.mainHandler.post(new IabErrorCallbackRunnable(productInfoCallback, 0));
            return;
        }
        QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
        client.queryPurchasesAsync(queryParams, new AdEventListener(this, productInfoCallback, client, 4));
    }

    public void payInAppProduct(Activity activity, ThinkSku.PlaySkuDetailInfo playSkuDetailInfo, String str, PurchaseListener purchaseListener2) {
        if (this.advertisingId == null || this.advertisingId.isEmpty() || this.firebaseUserId == null) {
            GoogleIdUtility.getInstance().fetchAdvertisingIds(this.appContext, new GoogleIdUtility.FetchCallback() {
                @Override
                public void onFetchSuccess(String fetchedAdvertisingId, String fetchedFirebaseUserId) {
                    IabController.LOG.debug("pay_inapp_product onFetchGaidSuccess");
                    IabController iabController = IabController.this;
                    iabController.advertisingId = fetchedAdvertisingId;
                    iabController.firebaseUserId = fetchedFirebaseUserId;
                    iabController.launchInAppPurchase(activity, playSkuDetailInfo, str, purchaseListener2);
                }

                @Override
                public void onFetchFailure(String fetchedFirebaseUserId) {
                    IabController.LOG.error("pay_inapp_product onFetchGaidFailure", (Throwable) null);
                    // A null Firebase id from a failed fetch does not overwrite a stored one.
                    if (fetchedFirebaseUserId != null) {
                        IabController.this.firebaseUserId = fetchedFirebaseUserId;
                    }
                    IabController.this.launchInAppPurchase(activity, playSkuDetailInfo, str, purchaseListener2);
                }
            });
        } else {
            launchInAppPurchase(activity, playSkuDetailInfo, str, purchaseListener2);
        }
    }

    /**
     * The listener is stored before launching and stays set after a successful launch.
     */
    public final void launchInAppPurchase(Activity activity, ThinkSku.PlaySkuDetailInfo playSkuDetailInfo, String str, PurchaseListener purchaseListener2) {
        this.purchaseListener = purchaseListener2;
        BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
        SkuDetails skuDetails = playSkuDetailInfo.skuDetails;
        paramsBuilder.setSkuDetails(skuDetails);
        paramsBuilder.setObfuscatedAccountId(getObfuscatedAccountId());
        paramsBuilder.setObfuscatedProfileId(buildTrackPayload(str));
        int responseCode = this.billingClient.launchBillingFlow(activity, paramsBuilder.build()).getResponseCode(); // 取到此次购买行为的RT Code
        LOG.debug("Play pay result : " + responseCode);
        // 0 is the billing OK response. Any other code is reported to the listener at once, and
        // the stored listener is cleared.
        if (responseCode != 0) {
            purchaseListener2.onPurchaseFailure(responseCode);
            this.purchaseListener = null;
        }
    }

    /**
     * Same id check and fetch as payInAppProduct, ending in launchSubsPurchase instead.
     */
    public void paySubsProduct(Activity activity, ThinkSku.PlaySkuDetailInfo playSkuDetailInfo, String str, PurchaseListener purchaseListener2) {
        if (this.advertisingId == null || this.advertisingId.isEmpty() || this.firebaseUserId == null) {
            GoogleIdUtility.getInstance().fetchAdvertisingIds(this.appContext, new GoogleIdUtility.FetchCallback() {
                @Override
                public void onFetchSuccess(String fetchedAdvertisingId, String fetchedFirebaseUserId) {
                    IabController.LOG.debug("pay_subs_product onFetchGaid Success");
                    IabController iabController = IabController.this;
                    iabController.advertisingId = fetchedAdvertisingId;
                    iabController.firebaseUserId = fetchedFirebaseUserId;
                    iabController.launchSubsPurchase(activity, playSkuDetailInfo, str, purchaseListener2);
                }

                @Override
                public void onFetchFailure(String fetchedFirebaseUserId) {
                    IabController.LOG.error("pay_subs_product onFetchGaidFailure", (Throwable) null);
                    if (fetchedFirebaseUserId != null) {
                        IabController.this.firebaseUserId = fetchedFirebaseUserId;
                    }
                    IabController.this.launchSubsPurchase(activity, playSkuDetailInfo, str, purchaseListener2);
                }
            });
        } else {
            launchSubsPurchase(activity, playSkuDetailInfo, str, purchaseListener2);
        }
    }

    /**
     * Builds the same parameters as launchInAppPurchase for a subscription sku and handles the
     * response code the same way.
     */
    public final void launchSubsPurchase(Activity activity, ThinkSku.PlaySkuDetailInfo playSkuDetailInfo, String str, PurchaseListener purchaseListener2) {
        this.purchaseListener = purchaseListener2;
        BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
        SkuDetails skuDetails = playSkuDetailInfo.skuDetails;
        paramsBuilder.setSkuDetails(skuDetails);
        paramsBuilder.setObfuscatedAccountId(getObfuscatedAccountId());
        paramsBuilder.setObfuscatedProfileId(buildTrackPayload(str));
        BillingResult billingResult = this.billingClient.launchBillingFlow(activity, paramsBuilder.build());
        LOG.debug("Play pay result : " + billingResult.getResponseCode());
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            purchaseListener2.onPurchaseFailure(responseCode);
            this.purchaseListener = null;
        }
    }

    /**
     * Moves to SettingUp before connecting, so queries issued meanwhile are parked. The id fetch
     * runs alongside the connection and is not awaited, so the ids may still be unset when parked
     * queries replay.
     */
    public void startBillingSetup() {
        if (this.billingClient == null) {
            return;
        }
        LOG.debug("start IabHelper");
        this.clientState = ClientState.SettingUp;
        GoogleIdUtility.getInstance().fetchAdvertisingIds(this.appContext, new GoogleIdUtility.FetchCallback() {
            @Override
            public void onFetchSuccess(String fetchedAdvertisingId, String fetchedFirebaseUserId) {
                IabController.LOG.debug("startIabClient onFetchGaidSuccess");
                IabController iabController = IabController.this;
                iabController.advertisingId = fetchedAdvertisingId;
                iabController.firebaseUserId = fetchedFirebaseUserId;
            }

            @Override
            public void onFetchFailure(String fetchedFirebaseUserId) {
                IabController.LOG.error("startIabClient onFetchGaidFailure", (Throwable) null);
                // Unlike the purchase paths, this stores the Firebase id even when it is null.
                IabController.this.firebaseUserId = fetchedFirebaseUserId;
            }
        });
        try {
            this.billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    IabController.LOG.info("Setup finished.");
                    int responseCode = billingResult.getResponseCode();
                    // Any non-OK code fails setup: 3 maps to BillingUnavailable, 2 to
                    // ServiceUnavailable and anything else to Misc. Each parked callback gets an
                    // error posted, and the callbacks stay stored.
                    if (responseCode != 0) {
                        IabController.LOG.error("Problem setting up in-app billing: " + responseCode, (Throwable) null);
                        IabController.this.clientState = ClientState.SetupFailed;
                        BillingError billingError = responseCode == 3 ? BillingError.BillingUnavailable :
                                responseCode == 2 ? BillingError.ServiceUnavailable : BillingError.Misc;
                        if (IabController.this.pendingProductCallback != null) {
                            IabController.this.mainHandler.post(new ActionRunnable(IabController.this.pendingProductCallback, billingError, 26));
                        }
                        if (IabController.this.pendingSkuCallback != null) {
                            IabController.this.mainHandler.post(new IabErrorRunnable(IabController.this.pendingSkuCallback, 0));
                        }
                        return;
                    }
                    // If disconnect cleared the client during setup, the state is left as it is
                    // and no parked query is replayed.
                    if (IabController.this.billingClient == null) {
                        return;
                    }
                    IabController.this.clientState = ClientState.SetupSucceeded;
                    // Parked product details run only when both the list and its callback are set.
                    if (!(IabController.this.pendingProducts == null || IabController.this.pendingSkuCallback == null)) {
                        IabController.LOG.debug("To Query Multiple Iab Products Price");
                        IabController.this.queryMultipleProductDetails(IabController.this.pendingProducts, IabController.this.pendingSkuCallback);
                    }
                    if (IabController.this.pendingProductCallback != null) {
                        IabController.this.querySubsProductPrice(IabController.this.pendingProductCallback);
                        IabController.this.pendingProductCallback = null;
                    }
                }

            });
        } catch (Exception e) {
            // If startConnection throws, setup is marked failed without notifying any parked
            // callback.
            LOG.error("IabHelper setup :", e);
            this.clientState = ClientState.SetupFailed;
        }
    }

    /**
     * Prefers the advertising id, so "abc" gives "adid-abc". A null or empty id falls back to
     * "dcid-" plus the id from DeviceIdHelper.
     */
    public final String getObfuscatedAccountId() {
        if (this.advertisingId == null || this.advertisingId.isEmpty()) {
            return "dcid-" + DeviceIdHelper.getDeviceId(this.appContext);
        }
        return "adid-" + this.advertisingId;
    }

    /**
     * Builds "<firebase id>;<scene>" for the profile field. String concatenation turns null into
     * the text "null", so a missing Firebase id with scene "home" gives "null;home". Only the
     * scene part is shortened; the user part is kept whole.
     */
    public final String buildTrackPayload(String str) {
        String userTrackId = "" + this.firebaseUserId;
        String sceneTrackId = "" + str;
        Logger2 log = LOG;
        log.debug("sceneIdTrackOriginalValue: " + sceneTrackId);
        // the scene part is limited to 29 characters
        if (sceneTrackId.length() > 29) {
            sceneTrackId = sceneTrackId.substring(0, 29);
        }
        String payload = userTrackId + ";" + sceneTrackId;
        log.debug("payProfileTrackIds: " + payload);
        return payload;
    }

    public interface BillingHandle {
    }

    public interface PurchaseListener {

        void onPurchaseSuccess(Purchase purchase);

        void onPurchaseFailure(int i);
    }

    public interface ProductInfoCallback {
        void onError(BillingError billingError);

        void onProductInfo(ProductInfo productInfo);
    }

    /**
     * startBillingSetup moves Inited to SettingUp, and the setup listener then sets SetupSucceeded
     * or SetupFailed. disconnect sets Disposed from any state.
     */
    public enum ClientState {
        Inited,
        SettingUp,
        SetupFailed,
        SetupSucceeded,
        Disposed
    }

    public interface SkuInfoCallback {
        void onError(BillingError billingError);

        void onSkuInfo(String str, ThinkSku.SkuType skuType, ThinkSku.PriceInfo priceInfo);
    }

    /**
     * Same dispatch as queryProductPrice, but for product details. The list and callback are
     * parked together and replayed when setup succeeds, and a failed or disposed client posts
     * IabErrorRunnable with 0.
     */
    public void queryMultipleProductPrices(List<BillingProductItem> list, SkuDetailsCallback skuDetailsCallback) {
        if (this.clientState == ClientState.SetupFailed || this.clientState == ClientState.Disposed) {
            LOG.error("queryPrice failed, mIabClientState: " + this.clientState, (Throwable) null);
            this.mainHandler.post(new IabErrorRunnable(skuDetailsCallback, 0));
        } else if (this.clientState == ClientState.Inited || this.clientState == ClientState.SettingUp) {
            LOG.debug("IabHelper is not setup, do query Multiple Iab Products after setup complete");
            this.pendingProducts = list;
            this.pendingSkuCallback = skuDetailsCallback;
        } else if (this.clientState == ClientState.SetupSucceeded) {
            queryMultipleProductDetails(list, skuDetailsCallback);
        }
    }

    /**
     * Main-thread handler through which errors are posted to callbacks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Map<String, ThinkSku.PlaySkuDetailInfo> skuCache = new HashMap<>();

    public interface SkuDetailsCallback {
        void onError(BillingError billingError);

        void onSkuDetails(Map<String, ThinkSku.PlaySkuDetailInfo> map);
    }

    public enum BillingError {
        ServiceUnavailable,
        BillingUnavailable,
        Misc
    }
}
