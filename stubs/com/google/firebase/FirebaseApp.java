// Stand-in for Firebase's FirebaseApp: hands the stand-in SDKs the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp(context);
        return instance;
    }

    /** The default app; made from the running application when nothing initialized it yet. */
    public static synchronized FirebaseApp getInstance() {
        // The SDK throws here if nothing initialized the default app; this stub instead builds it
        // from the application that ActivityThread reports.
        if (instance == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
                instance = new FirebaseApp((Context) app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.", e);
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
