/*
 * Writes a consent status name under last_consent_status in th_ump_config, the key
 * ConsentManager.handleUmp reads back.
 */
package ads.ump;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentStatusStore {

    public static void saveLastConsentStatus(Context context, String statusName) {
        SharedPreferences preferences =
                context.getSharedPreferences("th_ump_config", Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // A null name removes the key, which handleUmp then reads as Unknown.
            editor.putString("last_consent_status", statusName);
            editor.apply();
        }
    }
}
