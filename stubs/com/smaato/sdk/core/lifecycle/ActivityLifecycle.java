// Stand-in for the Smaato SDK's ActivityLifecycle: passes each event on to an observer.
package com.smaato.sdk.core.lifecycle;

public final class ActivityLifecycle extends Lifecycle {
    public static void g(ActivityLifecycle l, Observer o) { o.onStart(l); }

    public static void i(ActivityLifecycle l, Observer o) { o.onResume(l); }

    public static void k(ActivityLifecycle l, Observer o) { o.onPause(l); }

    public static void l(ActivityLifecycle l, Observer o) { o.onStop(l); }
}
