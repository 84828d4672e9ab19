/*
 * Subscription product that reports the SUBS item type and stores the billing period given to its
 * constructor.
 */
package app.license2;

import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.IabItemInfos;

public class SubsProductItem extends BillingProductItem {

    public BillingPeriod billingPeriod;
    /**
     * The constructor never sets periodCount, so it stays 0 until assigned.
     */
    public int periodCount;
    public boolean autoRenew = false;

    public SubsProductItem(String sku, BillingPeriod billingPeriod, double price) {
        super(sku, price);
        this.billingPeriod = billingPeriod;
    }

    @Override
    public IabItemInfos.IabProductItemType getItemType() {
        return IabItemInfos.IabProductItemType.SUBS;
    }
}
