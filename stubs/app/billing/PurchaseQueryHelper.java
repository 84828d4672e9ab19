// Stand-in for Facebook's in-app purchase logging client: it would read past purchases from Play Billing; here it finds none.
package app.billing;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQueryHelper {
    public static final Companion Companion = new Companion();
    public final List<String> productIds = new ArrayList<>();

    /** Queries purchases of the type; none are found, and the follow-up runs. */
    public void queryPurchases(String skuType, List<String> productIds, Runnable queryPurchaseRunnable) {
        if (queryPurchaseRunnable != null) queryPurchaseRunnable.run();
    }

    public static final class Companion {
        private Companion() {}
    }
}
