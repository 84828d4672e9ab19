// Stand-in for the Smaato SDK's web client inside RichMediaWebView (renamed $b).
package com.smaato.sdk.richmedia.widget;

public final class RichMediaWebView$b {
    public final RichMediaWebView this$0;

    public RichMediaWebView$b(RichMediaWebView outer) {
        this.this$0 = outer;
    }
}
