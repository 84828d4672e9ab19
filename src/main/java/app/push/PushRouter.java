/*
 * Provides a lazily created singleton holding the application context. getInstance uses
 * double-checked locking over the volatile instance, and only the context from the first call is
 * kept.
 */
package app.push;

import android.content.Context;

import app.log.Logger2;

public final class PushRouter {
    public static final Logger2 log = new Logger2("PushRouter");
    public static volatile PushRouter instance;

    public final Context appContext;

    public PushRouter(Context context) {
        appContext = context.getApplicationContext();
    }

    public static PushRouter getInstance(Context context) {
        if (instance == null) {
            synchronized (PushRouter.class) {
                if (instance == null) {
                    instance = new PushRouter(context);
                }
            }
        }

        return instance;
    }
}
