package common;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Holds the application, its context and a handler on the main thread, for code that has no context of its own.
public final class AppContext {
    public static Application application;
    public static Context context;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppContext() {
    }

    /** Called once from Application.onCreate. */
    public static void init(Application app) {
        application = app;
        context = app.getApplicationContext();
    }
}
