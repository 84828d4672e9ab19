/*
 * Describes one purchasable product for the upgrade screen: subscription or one-time purchase,
 * Play price details, billing period, trial settings and a discount figure. The final fields are
 * fixed at construction, and IabPriceQueryCallback fills in the mutable ones afterwards. PriceInfo
 * holds the display string, the numeric amount and the currency. PlaySkuDetailInfo pairs that with
 * the billing library's SkuDetails, which the purchase calls receive.
 */
package com.welvelix.license.business.model;

import com.android.billingclient.api.SkuDetails;

public class ThinkSku {
    public final SkuType skuType;
    public final PlaySkuDetailInfo playSkuDetails;
    /**
     * Set after construction. In-app products get LIFETIME with amount 0.
     */
    public BillingPeriod billingPeriod;
    public boolean supportFreeTrial = false;
    public int freeTrialDays = 0;
    /**
     * The Play product id that the price lookup was keyed by.
     */
    public final String skuItemId;

    // IAB sku price discount percent
    public double discountPercent = 0;


    public enum SkuType {
        ProSubs,
        ProInApp,
    }

    public ThinkSku(SkuType skuType, String skuItemId, PlaySkuDetailInfo playSkuDetails) {
        this.skuType = skuType;
        this.skuItemId = skuItemId;
        this.playSkuDetails = playSkuDetails;
    }

    public static class PriceInfo {
        public final String formattedPrice;
        public final double amount;
        public final String currencyCode;

        /**
         * The formatted string comes first and the numeric amount second; the constructor stores
         * the amount in amount.
         */
        public PriceInfo(String formattedPrice, double originPrice, String priceCurrencyCode) {
            this.amount = originPrice;
            this.formattedPrice = formattedPrice;
            this.currencyCode = priceCurrencyCode;
        }
    }

    public static class PlaySkuDetailInfo {
        public final PriceInfo priceInfo;
        public final SkuDetails skuDetails;

        public PlaySkuDetailInfo(PriceInfo priceInfo, SkuDetails skuDetails) {
            this.priceInfo = priceInfo;
            this.skuDetails = skuDetails;
        }

        @Override
        public String toString() {
            return "PlaySkuDetailInfo{" +
                    "priceInfo=" + priceInfo +
                    ", skuDetails=" + skuDetails +
                    '}';
        }
    }

    /**
     * Returns null when no Play details were attached, so callers check before reading the price.
     */
    public PriceInfo getPriceInfo() {
        return playSkuDetails != null ? playSkuDetails.priceInfo : null;
    }

    @Override
    public String toString() {
        return "ThinkSku{" +
                "mSkuType=" + skuType +
                ", mPlaySkuDetails=" + playSkuDetails +
                ", mBillingPeriod=" + billingPeriod +
                ", mSupportFreeTrial=" + supportFreeTrial +
                ", mFreeTrialDays=" + freeTrialDays +
                ", mSkuItemId='" + skuItemId + '\'' +
                ", mDiscountPercent=" + discountPercent +
                '}';
    }
}
