/*
 * Runs one of three deferred jobs chosen by taskType, casting the three Object arguments and the
 * int to whatever that job needs. Type 0 checks a Play purchase's signature and tells the listener
 * the result. For an order not yet recorded in the "purchase_track_history_config" preferences, it
 * then sends revenue-estimate events, notifies every analytics listener and starts a thread for
 * the purchase token. Type 1 hands its arguments to MmsSentReceiver.handleSentResult, and every
 * other value hands them to AttachImageView.loadInBackground. All fields are final and set once in
 * the constructor, so an instance describes a single job.
 */
package app.license;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.applovin.impl.pv;
import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.ThinkSku;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.fenvaria.messenger.shared.receiver.MmsSentReceiver;
import xyz.fenvaria.messenger.view.AttachImageView;

import analytics.EventTracker;
import billing.BillingConfig;
import billing.SignatureVerifier;
import callbacks.UploadCallbacks;
import listeners.AnalyticsListener;
import tracking.PurchaseEvent;
import util.AppInfo;

public final class BillingTaskRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 for purchase handling, 1 for the MMS sent result, any other
     * value for the image load.
     */
    public final int taskType;
    /**
     * Its meaning depends on taskType: the IabController for 0, the MmsSentReceiver for 1, and the
     * Context otherwise. run casts it without checking, so a mismatched object throws
     * ClassCastException.
     */
    public final Object arg1;
    /**
     * The Purchase for 0 (may be null), the Context for 1, the AttachImageView otherwise.
     */
    public final Object arg2;
    /**
     * The PurchaseListener for 0, the Intent for 1, the Handler otherwise.
     */
    public final Object arg3;
    /**
     * For 0 it is the failure code reported when the signature check fails; the other branches
     * pass it through unchanged.
     */
    public final int responseCode;

    public BillingTaskRunnable(Object arg1, Object arg2, Object arg3, int responseCode, int taskType) {
        this.taskType = taskType;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.responseCode = responseCode;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                IabController controller = (IabController) arg1;
                Purchase purchase = (Purchase) arg2;
                IabController.PurchaseListener listener = (IabController.PurchaseListener) arg3;
                int responseCode = this.responseCode;
                // Fails fast with NullPointerException on a missing controller before the listener
                // is told anything.
                Objects.requireNonNull(controller);

                // A null purchase is reported as failure code 6 rather than the stored
                // responseCode.
                if (purchase == null) {
                    listener.onPurchaseFailure(6);
                } else {
                    BillingConfig iabData = controller.storeHelper;

                    String signedData = purchase.getOriginalJson();
                    String signature = purchase.getSignature();
                    boolean isSignatureValid = true;
                    // An empty or null key throws instead of reporting a failure, so the listener
                    // never hears about this purchase in that case.
                    if (TextUtils.isEmpty(iabData.publicKey)) {
                        throw new RuntimeException("Your app's public key is invalid");
                    }
                    // An IOException from the verifier counts as a bad signature and takes the
                    // failure path below.
                    try {
                        isSignatureValid = SignatureVerifier.verifyPurchase(iabData.publicKey, signedData, signature);
                    } catch (IOException e) {
                        Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                        isSignatureValid = false;
                    }

                    if (!isSignatureValid) {
                        IabController.LOG.error("Got a purchase: " + purchase + ", but signature is bad. Skipping...", null);
                        // The listener gets the code passed to the constructor, not a code from
                        // verification.
                        listener.onPurchaseFailure(responseCode);
                    } else {
                        // Success is reported before any tracking, so the listener has already
                        // been called even if the tracking below throws.
                        listener.onPurchaseSuccess(purchase);
                        // Estimated revenue is tracked once per order
                        String orderId = purchase.getOrderId();
                        SharedPreferences sp = controller.appContext.getSharedPreferences("purchase_track_history_config", Context.MODE_PRIVATE);
                        // A stored value above zero is the time this order was tracked. The
                        // default 0 means untracked, and a null preferences object is treated the
                        // same way.
                        long lastPurchaseTime = sp != null ? sp.getLong(orderId, 0) : 0;
                        if (lastPurchaseTime <= 0) {
                            ArrayList skuList = purchase.getSkus();
                            // An empty SKU list or an empty SKU cache skips both the tracking and
                            // the token thread below.
                            if (!CollectionUtils.isEmpty(skuList) && !controller.skuCache.isEmpty()) {
                                // Only the first SKU is used: for the price lookup, for the
                                // convert and renew config keys, and as product_id.
                                String sku = (String) skuList.get(0);
                                // When the SKU is missing from the cache, the events and the
                                // timestamp write are skipped. The order is then not recorded, so
                                // a later run for the same order enters this block again.
                                ThinkSku.PlaySkuDetailInfo skuDetailInfoObject = controller.skuCache.get(sku);
                                if (skuDetailInfoObject != null) {
                                    double price = skuDetailInfoObject.priceInfo.amount;
                                    String freeTrialPeriod = skuDetailInfoObject.skuDetails.getFreeTrialPeriod();
                                    // Any non-empty trial period marks the order as a free trial.
                                    boolean isFreeTrial = !TextUtils.isEmpty(freeTrialPeriod);
                                    String priceCurrencyCode = skuDetailInfoObject.priceInfo.currencyCode;
                                    String iapType = "inapp";
                                    String skuType = skuDetailInfoObject.skuDetails.getType();
                                    // Normalized to inapp, subs or unknown for PurchaseEvent. The
                                    // "iap_type" param below carries the raw skuDetails.getType() value.
                                    if (!"inapp".equalsIgnoreCase(skuType)) {
                                        iapType = "subs".equalsIgnoreCase(skuType) ? "subs" : "unknown";
                                    }

                                    // adjustedPrice is the estimate sent in the events. price
                                    // keeps the list price for PurchaseEvent, except on a free
                                    // trial, where it becomes 0.
                                    double adjustedPrice = price;
                                    if (isFreeTrial) {
                                        // -1 means no conversion rate and stays so when there is
                                        // no provider or config; only a positive rate is applied.
                                        double convertRate = -1;
                                        String configStr = null;

                                        if (LicenseConfig.hasProvider()) {
                                            configStr = LicenseConfig.provider.getIabSkuEstimateConfigJson();
                                        }

                                        if (configStr != null && !TextUtils.isEmpty(configStr)) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(configStr);
                                                JSONObject subsPercent = jsonObject.optJSONObject("free_trial_convert");
                                                if (subsPercent != null) {
                                                    // optDouble gives NaN for a missing key, and NaN
                                                    // fails the > 0 test. So a free_trial_convert object
                                                    // without default_convert_rate leaves the price
                                                    // unscaled unless the SKU has its own rate.
                                                    convertRate = subsPercent.optDouble("default_convert_rate");
                                                    JSONObject specialPercent = subsPercent.optJSONObject("sku_convert_rate");
                                                    // A per-SKU entry under sku_convert_rate overrides
                                                    // the default rate.
                                                    if (specialPercent != null && specialPercent.has(sku)) {
                                                        convertRate = specialPercent.optDouble(sku);
                                                    }
                                                }
                                            } catch (JSONException e2) {
                                              // Malformed JSON only logs and leaves convertRate at
                                              // its last assigned value.
                                              IabController.LOG.info("==> read sku convert percent error");
                                            }
                                        }
                                        // Example: a 9.99 trial SKU with rate 0.3 gives
                                        // adjustedPrice 2.997. With no rate it stays 9.99, while
                                        // price is still set to 0.
                                        if (convertRate > 0) {
                                            IabController.LOG.info("Get FreeTrial Subs Convert Percent: " + convertRate);
                                            adjustedPrice *= convertRate;
                                        }
                                        price = 0.0;
                                    }

                                    // This also applies to free-trial subscriptions, so both
                                    // factors multiply: 9.99 × 0.3 × 4 renewals gives 11.988.
                                    if ("subs".equalsIgnoreCase(skuDetailInfoObject.skuDetails.getType())) {
                                        // The default of 1 leaves the price as is when no renew
                                        // config exists. A missing default_renew_times yields NaN,
                                        // and NaN, zero or negative values are all skipped by the
                                        // > 0 test.
                                        double renewTimes = 1;
                                        String configStr = null;

                                        if (LicenseConfig.hasProvider()) {
                                            configStr = LicenseConfig.provider.getIabSkuEstimateConfigJson();
                                        }

                                        if (configStr != null && !TextUtils.isEmpty(configStr)) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(configStr);
                                                JSONObject subsPercent = jsonObject.optJSONObject("subs_renew");
                                                if (subsPercent != null) {
                                                    renewTimes = subsPercent.optDouble("default_renew_times");
                                                    JSONObject specialRenewTime = subsPercent.optJSONObject("sku_renew_times");
                                                    // A sku_renew_times entry for this SKU overrides the
                                                    // default renew count.
                                                    if (specialRenewTime != null && specialRenewTime.has(sku)) {
                                                        renewTimes = specialRenewTime.optDouble(sku);
                                                    }
                                                }
                                             } catch (JSONException e2) {
                                                IabController.LOG.info("==> read subs sku renew times error");
                                            }
                                        }
                                        if (renewTimes > 0) {
                                            IabController.LOG.info("Get Subs Renew Estimate Times: " + renewTimes);
                                            adjustedPrice *= renewTimes;
                                        }

                                    }

                                    String currencyCode = skuDetailInfoObject.priceInfo.currencyCode;
                                    // The raw type string from the SKU details, unlike iapType,
                                    // which was normalized.
                                    final String iapType2 = skuDetailInfoObject.skuDetails.getType();
                                    // The same map is sent under both event names below.
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("currency", currencyCode);
                                    params.put("value", adjustedPrice);
                                    params.put("type", "iap");
                                    params.put("iap_type", iapType2);
                                    params.put("is_free_trial", isFreeTrial);

                                    // First non-loopback IPv4 address of the device
                                    String ip = null;
                                    try {
                                        // The labeled break leaves both loops at the first
                                        // non-loopback IPv4 address. With none found, or on any
                                        // exception, ip stays null and is still put into the map.
                                        search:
                                        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                                            NetworkInterface networkInterface = en.nextElement();
                                            for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                                InetAddress inetAddress = enumIpAddr.nextElement();
                                                if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                                    ip = inetAddress.getHostAddress();
                                                    break search;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                      AppInfo.log.error(null, e);
                                    }

                                    params.put("ip_address", ip);
                                    params.put("product_id", sku);
                                    if (isFreeTrial) {
                                        params.put("free_trial_period", freeTrialPeriod);
                                    }

                                    EventTracker.getInstance().sendEvent("iap_purchase_estimate", params);
                                    EventTracker.getInstance().sendEvent("th_revenue_estimate", params);
                                    // Listeners get the list price (0 for a free trial), the
                                    // normalized iapType and the adjusted estimate.
                                    PurchaseEvent event = new PurchaseEvent(priceCurrencyCode, price, sku, iapType, isFreeTrial, adjustedPrice);
                                    // Every registered analytics listener is called in turn on
                                    // this same thread.
                                    Iterator it = EventTracker.getInstance().trackerListeners.iterator();
                                    while (it.hasNext()) {
                                        AnalyticsListener analyticsListener = (AnalyticsListener) it.next();
                                        analyticsListener.onPurchaseEvent(event);
                                    }

                                    Context context = controller.appContext;
                                    // The timestamp is written only after the events are sent, and
                                    // it makes the check above skip this order next time; apply
                                    // saves asynchronously.
                                    long now = System.currentTimeMillis();
                                    SharedPreferences sp2 = context.getSharedPreferences("purchase_track_history_config", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp2 != null ? sp2.edit() : null;
                                    if (editor != null) {
                                        editor.putLong(orderId, now);
                                        editor.apply();
                                    }

                                }
                                // The token is read and the thread started whenever the SKU list
                                // and cache are non-empty, whether or not the SKU was found in the
                                // cache.
                                String token = purchase.getPurchaseToken();

                                // The work runs on a new thread, so run returns without waiting
                                // for it.
                                new Thread(new pv(controller, token, UploadCallbacks.DEFAULT, 7)).start();
                            }
                        }
                    }
                }
                break;
            }
            case 1:
                // Forwards the four values unchanged.
                MmsSentReceiver.handleSentResult((MmsSentReceiver) arg1, (Context) arg2, (Intent) arg3, responseCode);
                break;
            // Any taskType other than 0 and 1 lands here, so an unexpected value still attempts an
            // image load with these casts.
            default:
                AttachImageView.loadInBackground((Context) arg1, (AttachImageView) arg2, (Handler) arg3, responseCode);
                break;
        }
    }
}
