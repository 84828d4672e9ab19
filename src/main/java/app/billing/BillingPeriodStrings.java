/*
 * Turns a BillingPeriod (a period type plus an amount) into localized display text built from the
 * app's string and plural resources. getPeriodLabel gives a standalone period label,
 * getPriceWithPeriod appends the period to a price, and getPriceLabel wraps a price in a
 * per-period phrase. All three methods are static and share no state. For a non-null period,
 * LIFETIME maps to the same lifetime string in every method, whatever the amount.
 */
package app.billing;

import android.content.Context;
import android.content.res.Resources;

import com.welvelix.license.business.model.BillingPeriod;

import xyz.fenvaria.messenger.R;

public class BillingPeriodStrings {

    /**
     * An amount of exactly 1 selects a fixed string such as daily or monthly. Any other amount,
     * including 0 or a negative one, goes through a quantity string, with the amount passed both
     * as the plural selector and as the format argument. For example, MONTH with amount 3 formats
     * every_month_number for 3. A null billingPeriod is not checked here and throws.
     */
    public static String getPeriodLabel(Context context, BillingPeriod billingPeriod) {
        BillingPeriod.PeriodType type = billingPeriod.periodType;
        int number = billingPeriod.amount;
        if (number == 1) {
            switch (type) {
                case DAY:
                    return context.getResources().getString(R.string.daily);
                case WEEK:
                    return context.getResources().getString(R.string.weekly);
                case MONTH:
                    return context.getResources().getString(R.string.monthly);
                case YEAR:
                    return context.getResources().getString(R.string.yearly);
                case LIFETIME:
                    return context.getString(R.string.lifetime);
            }
        } else {
            switch (type) {
                case DAY:
                    return context.getResources().getQuantityString(R.plurals.every_day_number, number, number);
                case WEEK:
                    return context.getResources().getQuantityString(R.plurals.every_week_number, number, number);
                case MONTH:
                    return context.getResources().getQuantityString(R.plurals.every_month_number, number, number);
                case YEAR:
                    return context.getResources().getQuantityString(R.plurals.every_year_number, number, number);
                case LIFETIME:
                    return context.getString(R.string.lifetime);
            }
        }
        // Reached only for a type outside the listed cases. A null periodType throws at the switch
        // instead of reaching this line, so callers must be ready for a null result.
        return null;
    }

    /**
     * Builds price-plus-period text. Amount 1 uses a single per-unit format string that takes the
     * price. Any other amount concatenates the price, " / " and a plural count: "$5" with 3 weeks
     * gives "$5 / " followed by week_number formatted for 3. A null period returns the price
     * unchanged.
     */
    public static String getPriceWithPeriod(Context context, BillingPeriod billingPeriod, String price) {
        if (billingPeriod == null) {
            return price;
        }
        BillingPeriod.PeriodType type = billingPeriod.periodType;
        switch (type) {
            case DAY: {
                int number = billingPeriod.amount;
                if (number == 1) {
                    return context.getString(R.string.price_per_day, price);
                }
                StringBuilder ds = new StringBuilder().append(price).append(" / ");
                Resources resources = context.getResources();
                number = billingPeriod.amount;
                ds.append(resources.getQuantityString(R.plurals.day_number, number, number));
                return ds.toString();
            }
            case WEEK: {
                int number = billingPeriod.amount;
                if (number == 1) {
                    return context.getString(R.string.price_per_week, price);
                }
                StringBuilder ws = new StringBuilder().append(price).append(" / ");
                Resources resources = context.getResources();
                number = billingPeriod.amount;
                ws.append(resources.getQuantityString(R.plurals.week_number, number, number));
                return ws.toString();
            }
            case MONTH: {
                int number = billingPeriod.amount;
                if (number == 1) {
                    return context.getString(R.string.price_per_month, price);
                }
                StringBuilder ms = new StringBuilder().append(price).append(" / ");
                Resources resources = context.getResources();
                number = billingPeriod.amount;
                ms.append(resources.getQuantityString(R.plurals.month_number, number, number));
                return ms.toString();
            }
            case YEAR: {
                int number = billingPeriod.amount;
                if (number == 1) {
                    return context.getString(R.string.price_per_year, price);
                }
                StringBuilder ys = new StringBuilder().append(price).append(" / ");
                Resources resources = context.getResources();
                number = billingPeriod.amount;
                ys.append(resources.getQuantityString(R.plurals.year_number, number, number));
                return ys.toString();
            }
            // LIFETIME drops the price entirely and returns only the lifetime label.
            case LIFETIME:
                return context.getString(R.string.lifetime);
        }
        // Fallback for a type outside the cases, which keeps the bare price.
        return price;
    }

    /**
     * Unlike getPriceWithPeriod, this ignores the amount. A 3-month period still uses the
     * each-month format, so the count never appears in the result.
     */
    public static String getPriceLabel(Context context, BillingPeriod billingPeriod, String price) {
        if (billingPeriod == null) {
            return price;
        }
        BillingPeriod.PeriodType type = billingPeriod.periodType;
        switch (type) {
            case DAY:
                return context.getString(R.string.price_each_day, price);
            case WEEK:
                return context.getString(R.string.price_each_week, price);
            case MONTH:
                return context.getString(R.string.price_each_month, price);
            case YEAR:
                return context.getString(R.string.price_each_year, price);
            case LIFETIME:
                return context.getString(R.string.lifetime);
        }
        return price;
    }
}
