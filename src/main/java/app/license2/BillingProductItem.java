/*
 * Abstract base for purchasable billing products holding SKU and price; each subclass reports its
 * billing item type.
 */
package app.license2;

import com.welvelix.license.business.model.IabItemInfos;

public abstract class BillingProductItem {
    public String sku;
    public double price;

    public BillingProductItem(String sku, double price) {
        this.sku = sku;
        this.price = price;
    }

    /**
     * Subclasses return a fixed constant, so the type follows from the subclass alone.
     */
    public abstract IabItemInfos.IabProductItemType getItemType();
}
