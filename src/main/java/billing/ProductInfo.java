package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * What Play Billing says the user owns: the one-off purchases and the subscriptions.
 */
public class ProductInfo {
    public final List<Purchase> inAppPurchases;
    public final List<Purchase> subsPurchases;

    public ProductInfo(List<Purchase> inAppPurchases, List<Purchase> subsPurchases) {
        this.inAppPurchases = inAppPurchases;
        this.subsPurchases = subsPurchases;
    }
}
