// Stand-in for a renamed Material date-picker internal (datepicker.a0): today's calendar in UTC.
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public class a0 {
    public static Calendar g() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }
}
