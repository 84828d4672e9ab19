// Stand-in for the Smaato SDK's ProcessLifecycleOwner: tells when the app goes to the background.
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

public final class ProcessLifecycleOwner {
    public static final long BACKGROUND_DELAY_MS = 700;
    public final Runnable goBackground = () -> a(this);
    public boolean inBackground;

    public interface Listener {
        void onFirstActivityStarted();
    }

    public static void a(ProcessLifecycleOwner owner) {
        owner.inBackground = true;
    }

    /** An activity came back before the delay ran out. */
    public static void b(ProcessLifecycleOwner owner, Handler handler) {
        handler.removeCallbacks(owner.goBackground);
        owner.inBackground = false;
    }

    /** The last activity stopped. */
    public static void c(ProcessLifecycleOwner owner, Handler handler) {
        handler.postDelayed(owner.goBackground, BACKGROUND_DELAY_MS);
    }
}
