/*
 * Holds one activity so that an orientation can be applied to it later, as OrientationHelper's
 * task does.
 */
package app.screen;

import android.app.Activity;

/** Sets an activity's requested orientation. */
public final class OrientationAction {
    public final Activity activity;

    public OrientationAction(Activity activity) {
        this.activity = activity;
    }

    public void apply(int orientation) {
        activity.setRequestedOrientation(orientation);
    }
}
