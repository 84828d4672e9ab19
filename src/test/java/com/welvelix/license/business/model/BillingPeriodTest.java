package com.welvelix.license.business.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingPeriodTest {

    @Test
    public void parsesPlayPeriodsIntoTypeAmountAndDays() {
        // For example, "3M" gives MONTH with amount 3, and the MONTH type counts 30 days;
        // lower-case "1w" is read as WEEK and "1y" as 365 days.
        BillingPeriod month = BillingPeriod.parse("3M");
        assertEquals(BillingPeriod.PeriodType.MONTH, month.periodType);
        assertEquals(3, month.amount);
        assertEquals(30, month.periodType.getDays());
        assertEquals(BillingPeriod.PeriodType.WEEK, BillingPeriod.parse("1w").periodType);
        assertEquals(365, BillingPeriod.parse("1y").periodType.getDays());
    }

    @Test
    public void rejectsBlankShortOrUnknownPeriods() {
        // Empty input, a unit with no count and an unknown unit each return null rather than
        // throwing.
        assertNull(BillingPeriod.parse(""));
        assertNull(BillingPeriod.parse("d"));
        assertNull(BillingPeriod.parse("7h"));
    }
}
