/*
 * Records whether the last Play order has been confirmed, and runs the licence server's purchase
 * calls on ThreadPools.NORMAL_EXECUTOR. Each call catches its own exception and turns it into a
 * failure result. It then posts the outcome to mainHandler, so callbacks, and the licence change
 * for an inactive one-off purchase, happen on the main thread. A successful server answer sets
 * purchase_verified, and from then on getPendingOrderInfo returns null.
 */
package licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welvelix.license.business.GoogleIdUtility;
import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.PaymentMethod;

import app.license.LicenseManager;
import app.license.StoreApiClient;
import app.license2.FreeLicense;
import app.license2.ProSubsLicense;
import app.log.Logger2;
import app.log.PreferenceStore;
import app.log.ThreadPools;

/**
 * Keeps the last Play order and checks purchases with the licence server (StoreApiClient) off the
 * main thread; each answer reaches its callback on the main thread.
 */
public class PurchaseStore {
    public static final Logger2 LOG = new Logger2("PurchaseStore");

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a half-built
     * store.
     */
    public static volatile PurchaseStore instance;

    public final Context context;
    /**
     * The verified flag and the kept order both live in the preference file named by this store.
     */
    public final PreferenceStore configProxy = new PreferenceStore("license_config");
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PurchaseStore(Context context) {
        // Only the application context is kept, so the singleton does not hold an activity alive.
        this.context = context.getApplicationContext();
    }

    public static PurchaseStore getInstance(Context context) {
        // The first caller's context builds the store; contexts passed in later calls are ignored.
        if (instance == null) {
            synchronized (PurchaseStore.class) {
                if (instance == null) {
                    instance = new PurchaseStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * The kept order while the licence server has not confirmed it, else null.
     */
    public String getPendingOrderInfo() {
        // The flag is read straight from the preference file with configProxy's name, the same
        // file setPurchaseVerified writes. It defaults to false, so an order stays pending until a
        // server answer arrives.
        if (context.getSharedPreferences(configProxy.name, Context.MODE_PRIVATE).getBoolean("purchase_verified", false)) {
            return null;
        }
        return configProxy.getString(context, "pro_inapp_order_info", null);
    }

    public void setPurchaseVerified(boolean verified) {
        // Written through configProxy into the same file getPendingOrderInfo reads.
        configProxy.edit(context).putBoolean("purchase_verified", verified).apply();
    }

    /**
     * Tells the licence server about an order; the listener (may be null) hears whether it was
     * recorded.
     */
    public void reportPayment(PaymentMethod paymentMethod, String orderId, String payKey, String email,
                              LicenseManager.TrackListener listener) {
        // The tracking call and the advertising-ID lookup both run on the worker thread, not on
        // the caller's.
        ThreadPools.NORMAL_EXECUTOR.execute(() -> {
            boolean tracked;
            try {
                tracked = StoreApiClient.getInstance(context).trackPurchase(paymentMethod, orderId, payKey, email,
                        GoogleIdUtility.getInstance().getGoogleAdvertisingId(context));
            } catch (Exception e) {
                // Any exception counts as not recorded, so the listener still hears onFailure.
                LOG.error("track purchase failed", e);
                tracked = false;
            }
            // Copied into a variable assigned once: tracked is assigned in both the try and the
            // catch, so the lambda cannot capture it.
            boolean result = tracked;
            // With a null listener the payment is still reported; only the result is dropped.
            if (listener != null) {
                mainHandler.post(() -> {
                    if (result) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                });
            }
        });
    }

    /**
     * Asks the licence server whether a one-off purchase is active. An inactive one takes the pro
     * licence back; no answer leaves the licence as it is.
     */
    public void verifyInAppPurchase(String packageName, String productId, String purchaseToken,
                                    LicenseManager.InfoCallback callback) {
        ThreadPools.NORMAL_EXECUTOR.execute(() -> {
            StoreApiClient.LifetimeQueryResult result;
            try {
                result = StoreApiClient.getInstance(context).queryLifetimePurchase(packageName, productId, purchaseToken);
            } catch (Exception e) {
                LOG.error("query lifetime purchase failed", e);
                // A failed query becomes null, which the main-thread step reports as onError
                // without touching the licence or the verified flag.
                result = null;
            }
            StoreApiClient.LifetimeQueryResult answer = result;
            // The callback is used without a null check, so callers must pass one.
            mainHandler.post(() -> {
                if (answer == null) {
                    callback.onError();
                    return;
                }
                // Set for active and inactive answers alike: either way the server has answered,
                // so the kept order stops being pending.
                setPurchaseVerified(true);
                // Inactive means the server does not back the purchase. A free licence with source
                // PLAY_PRO_IAB and status OK is saved before the callback hears false.
                if (!answer.isActive) {
                    FreeLicense freeLicense = new FreeLicense();
                    freeLicense.sourceType = LicenseSourceType.PLAY_PRO_IAB;
                    freeLicense.status = LicenseStatus.OK;
                    LicenseManager.getInstance(context).saveLicense(freeLicense);
                }
                callback.onActiveChanged(answer.isActive);
            });
        });
    }

    /**
     * Asks the licence server for a subscription's state; the callback decides whether it unlocks
     * pro.
     */
    public void queryAndunlockForSubscription(String packageName, String productId, String purchaseToken,
                                              LicenseManager.QueryCallback callback) {
        ThreadPools.NORMAL_EXECUTOR.execute(() -> {
            ProSubsLicense license;
            try {
                // The subscription comes back as a licence object; this store saves nothing from
                // it and leaves that to the callback.
                license = StoreApiClient.getInstance(context).querySubscription(packageName, productId, purchaseToken,
                        GoogleIdUtility.getInstance().getGoogleAdvertisingId(context));
            } catch (Exception e) {
                LOG.error("query subscription failed", e);
                license = null;
            }
            ProSubsLicense answer = license;
            mainHandler.post(() -> {
                if (answer == null) {
                    // Failure leaves purchase_verified unchanged, so the order stays pending for a
                    // later query.
                    callback.onQueryFailed();
                } else {
                    setPurchaseVerified(true);
                    callback.onQuerySuccess(answer);
                }
            });
        });
    }
}
