/*
 * Carries a product id, sku type and price info so they can be delivered later, then passes all
 * three to the SkuInfoCallback when run.
 */
package app.callbacks;

import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.ThinkSku;

/** Hands a product's price to its callback when run (the only kind, 2, that billing posts). */
public final class CallbackRunnable implements Runnable {
    public final IabController.SkuInfoCallback callback;
    public final String productId;
    public final ThinkSku.SkuType skuType;
    public final ThinkSku.PriceInfo priceInfo;

    public CallbackRunnable(IabController.SkuInfoCallback callback, String productId, ThinkSku.SkuType skuType,
                            ThinkSku.PriceInfo priceInfo, int kind) {
        this.callback = callback;
        this.productId = productId;
        this.skuType = skuType;
        this.priceInfo = priceInfo;
    }

    @Override
    public void run() {
        // The callback runs on whichever thread runs this runnable.
        callback.onSkuInfo(productId, skuType, priceInfo);
    }
}
