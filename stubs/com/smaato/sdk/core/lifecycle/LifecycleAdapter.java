// Stand-in for the Smaato SDK's LifecycleAdapter: passes each event on to an observer.
package com.smaato.sdk.core.lifecycle;

public final class LifecycleAdapter extends Lifecycle {
    public static void g(LifecycleAdapter l, Observer o) { o.onStart(l); }

    public static void i(LifecycleAdapter l, Observer o) { o.onResume(l); }

    public static void j(LifecycleAdapter l, Observer o) { o.onPause(l); }

    public static void k(LifecycleAdapter l, Observer o) { o.onStop(l); }
}
