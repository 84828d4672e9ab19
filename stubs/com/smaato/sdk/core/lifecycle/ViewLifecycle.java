// Stand-in for the Smaato SDK's ViewLifecycle: a view's detach ends it.
package com.smaato.sdk.core.lifecycle;

public final class ViewLifecycle extends Lifecycle {
    public static void h(ViewLifecycle l, Observer o) { o.onDestroy(l); }
}
