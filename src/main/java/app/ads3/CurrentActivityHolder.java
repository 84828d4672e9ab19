/*
 * Keeps one process-wide holder, created lazily by getInstance, whose public activity field
 * callers set and read directly; nothing here clears that field.
 */
package app.ads3;

import android.annotation.SuppressLint;
import android.app.Activity;

public class CurrentActivityHolder {

    @SuppressLint("StaticFieldLeak")
    public volatile static CurrentActivityHolder instance;
    public Activity activity;

    public static CurrentActivityHolder getInstance() {
        if (instance == null) {
            // Double-checked locking on the volatile field makes concurrent first calls share one
            // instance.
            synchronized (CurrentActivityHolder.class) {
                if (instance == null) {
                    instance = new CurrentActivityHolder();
                }
            }
        }
        return instance;
    }

}
