// Stand-in for the Smaato SDK's AndroidXLifecycle: passes each event on to an observer.
package com.smaato.sdk.core.lifecycle;

public final class AndroidXLifecycle extends Lifecycle {
    public static void h(AndroidXLifecycle l, Observer o) { o.onCreate(l); }

    public static void i(AndroidXLifecycle l, Observer o) { o.onStart(l); }

    public static void j(AndroidXLifecycle l, Observer o) { o.onResume(l); }

    public static void k(AndroidXLifecycle l, Observer o) { o.onPause(l); }

    public static void l(AndroidXLifecycle l, Observer o) { o.onStop(l); }
}
