// Stand-in for the Smaato SDK's repeating task inside RepeatableActionScheduler (renamed $a).
package com.smaato.sdk.richmedia.mraid;

public final class RepeatableActionScheduler$a {
    public final RepeatableActionScheduler this$0;

    public RepeatableActionScheduler$a(RepeatableActionScheduler outer) {
        this.this$0 = outer;
    }
}
