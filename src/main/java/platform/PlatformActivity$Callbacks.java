package platform;

/** What androidx.activity.p case 19 calls on a PlatformActivity. */
public final class PlatformActivity$Callbacks {
    private PlatformActivity$Callbacks() {
    }

    public static void onHostReady(PlatformActivity activity) {
        activity.hostReady = true;
    }
}
