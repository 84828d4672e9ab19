package ads2;

import android.app.Activity;

/** Activity helpers the posted UI actions use. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Rebuilds the activity so that it shows its current state; a finishing one is left alone. */
    public static void refresh(Activity activity) {
        if (!activity.isFinishing()) {
            activity.recreate();
        }
    }
}
