/*
 * Keeps the application context of whatever context it is built with, so it holds no Activity. A
 * static logger and a volatile static instance field sit alongside it.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.log.Logger2;

public class ToolbarManager {

    public static final Logger2 logger = new Logger2("ToolbarManager");
    @SuppressLint("StaticFieldLeak")
    public static volatile ToolbarManager instance;
    public final Context appContext;

    public ToolbarManager(Context context) {
        new Handler(Looper.getMainLooper());
        this.appContext = context.getApplicationContext();
    }

}
