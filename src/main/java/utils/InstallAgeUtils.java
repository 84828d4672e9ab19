/*
 * Computes how many days the app has been installed, counting the install day as day one.
 */
package utils;

import android.content.Context;

import app.log.Logger2;
import app.settings.AppPreferences;

public final class InstallAgeUtils
{



    static
    {
        String prefix = Logger2.TAG_PREFIX;
    }


    public static long getDaysSinceInstall(Context context)
    {
        // Example: 36 hours after install, 129,600,000 ms / 86,400,000 is 1, plus 1 gives 2. A
        // future install time is clamped to 1.
        long days = 1 + (System.currentTimeMillis() - AppPreferences.getInstallTime(context)) / (1000 * 60 * 60 * 24);
        return Math.max(1, days);
    }

}
