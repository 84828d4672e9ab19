/*
 * Pairs the list of configured billing products with a count. It is returned by
 * IabItemParser.parse and passed on with the price query.
 */
package com.welvelix.license.business.model;

import app.license2.BillingProductItem;

import java.util.List;

public class IabItemInfoListSummary {
    public final List<BillingProductItem> items;
    public final int count;

    public IabItemInfoListSummary(List<BillingProductItem> items, int count, boolean isLifeTime, BillingPeriod.PeriodType periodType) {
        this.items = items;
        this.count = count;
    }
}
