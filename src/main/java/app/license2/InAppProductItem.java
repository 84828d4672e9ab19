/*
 * One-time purchase product that passes SKU and price to the base class and reports the INAPP item
 * type.
 */
package app.license2;

import com.welvelix.license.business.model.IabItemInfos;

public class InAppProductItem extends BillingProductItem {

    public InAppProductItem(String sku, double price) {
        super(sku, price);
    }

    @Override
    public IabItemInfos.IabProductItemType getItemType() {
        return IabItemInfos.IabProductItemType.INAPP;
    }
}
