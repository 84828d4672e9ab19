/*
 * Reads and writes entries of one private SharedPreferences file by name. Each call opens the file
 * through the given context, so the store keeps no context and can be shared as a static field.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file, opened on each call.
 */
public class PreferenceStore {
    public final String name;

    public PreferenceStore(String name) {
        this.name = name;
    }

    public SharedPreferences.Editor edit(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    public String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and saves to disk in the background, so a
        // later read sees the new value.
        edit(context).putString(key, value).apply();
    }

    public void putInt(Context context, String key, int value) {
        edit(context).putInt(key, value).apply();
    }
}
