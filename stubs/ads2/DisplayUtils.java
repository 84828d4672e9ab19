// Stand-in for the Unity Ads SDK (SCAR adapter)'s DisplayUtils: runs SCAR work on the main thread.
package ads2;

import android.os.Handler;
import android.os.Looper;

public final class DisplayUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DisplayUtils() {
    }

    public static void execute(Runnable runnable) {
        MAIN.post(runnable);
    }
}
