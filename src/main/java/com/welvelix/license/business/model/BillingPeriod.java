/*
 * Turns a compact period string such as "3m" into a unit and a count. PeriodType gives each unit
 * an approximate length in days.
 */
package com.welvelix.license.business.model;

import android.text.TextUtils;

public class BillingPeriod {
    public PeriodType periodType;
    public int amount;

    public BillingPeriod(PeriodType type, int amount) {
        this.amount = amount;
        this.periodType = type;
    }

    /**
     * Lowercases the input, then treats the last character as the unit and everything before it as
     * the count. So "1Y" gives YEAR with amount 1, and "12w" gives WEEK with amount 12. Null,
     * empty or one-character input returns null, and so does an unknown unit letter. A non-numeric
     * count such as "xm" makes Integer.parseInt throw NumberFormatException. LIFETIME is never
     * produced here.
     */
    public static BillingPeriod parse(String periodString) {
        if (!TextUtils.isEmpty(periodString) && periodString.length() >= 2) {
            periodString = periodString.toLowerCase();
            String amountStr = periodString.substring(0, periodString.length() - 1);
            int amount;
            if (periodString.endsWith("d")) {
                amount = Integer.parseInt(amountStr);
                return new BillingPeriod(BillingPeriod.PeriodType.DAY, amount);
            } else if (periodString.endsWith("w")) {
                amount = Integer.parseInt(amountStr);
                return new BillingPeriod(PeriodType.WEEK, amount);
            } else if (periodString.endsWith("m")) {
                amount = Integer.parseInt(amountStr);
                return new BillingPeriod(BillingPeriod.PeriodType.MONTH, amount);
            } else {
                if (periodString.endsWith("y")) {
                    amount = Integer.parseInt(amountStr);
                    return new BillingPeriod(BillingPeriod.PeriodType.YEAR, amount);
                }
            }
        }
        return null;
    }

    public enum PeriodType {
        DAY,
        WEEK,
        MONTH,
        YEAR,
        LIFETIME;

        /**
         * These are fixed approximations: a month is 30 days and a year is 365. DAY reaches the
         * default branch and gives 1, and LIFETIME gives Integer.MAX_VALUE.
         */
        public int getDays() {
            switch (this) {
                case WEEK:
                    return 7;
                case LIFETIME:
                    return Integer.MAX_VALUE;
                case MONTH:
                    return 30;
                case YEAR:
                    return 365;
                default:
                    return 1;
            }
        }
    }
}
