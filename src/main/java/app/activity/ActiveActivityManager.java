/*
 * Declares the shared state for a foreground/background tracker: a static instance slot,
 * registered callbacks, a pending delayed Runnable and an active flag.
 */
package app.activity;

import android.app.Activity;
import android.os.Handler;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ActiveActivityManager {
    public interface ActivityCallback {
        void onBackground(Activity activity);

        void onForeground(Activity activity);
    }

    public static final Logger2 logger = new Logger2("ActiveActivityManager");

    public static ActiveActivityManager instance;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object.
     */
    public final Handler handler = new Handler();

    public final List<ActivityCallback> listeners = new ArrayList<>();

    public Runnable delayedRunnable;

    public boolean active = false;
}
