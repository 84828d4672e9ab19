// Stand-in for a Smaato SDK inner class of AppBackgroundAwareHandler (renamed $a).
package com.smaato.sdk.core.appbgdetection;

public final class AppBackgroundAwareHandler$a {
    public final AppBackgroundAwareHandler this$0;

    public AppBackgroundAwareHandler$a(AppBackgroundAwareHandler outer) {
        this.this$0 = outer;
    }
}
