package storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings kept in one preference, each item followed by the separator. It is read here;
 * app.listeners.DispatchRunnable case 8 writes it back.
 */
public class PreferenceBackedQueue {
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;
    public final List<String> items = new ArrayList<>();

    public PreferenceBackedQueue(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
        String stored = preferences.getString(key, "");
        if (!TextUtils.isEmpty(stored)) {
            for (String item : TextUtils.split(stored, java.util.regex.Pattern.quote(separator))) {
                if (!item.isEmpty()) {
                    items.add(item);
                }
            }
        }
    }
}
