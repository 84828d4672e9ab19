package app.log;

import android.content.Context;
import android.content.SharedPreferences;

/** One named SharedPreferences file: reads and writes of its values, applied in the background. */
public class PreferenceStore {
    public final String name;

    public PreferenceStore(String name) {
        this.name = name;
    }

    /** An editor of the file, or null when the file cannot be opened. */
    public SharedPreferences.Editor edit(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences == null ? null : preferences.edit();
    }

    public String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putString(key, value).apply();
        return true;
    }

    public boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putInt(key, value).apply();
        return true;
    }
}
