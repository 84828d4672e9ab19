package app.screen;

/** Keeps an orientation for later (app.ads2.MultiFunction kind 8). */
public final class OrientationHelper {
    private OrientationHelper() {
    }

    /** Returns a task that puts the action's activity back to the given orientation. */
    public static Runnable withOrientation(int orientation, OrientationAction action) {
        return () -> action.apply(orientation);
    }
}
