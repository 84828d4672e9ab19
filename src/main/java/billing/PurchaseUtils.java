package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchaseUtils {

    /**
     * The first product of the purchase, or null when it names none.
     */
    public static String getProductId(Purchase purchase) {
        List<String> products = purchase.getProducts();
        return products.isEmpty() ? null : products.get(0);
    }
}
