// Stand-in for the Smaato SDK's renderer callback inside NativeAdViewModel (renamed $a).
package com.smaato.sdk.nativead.viewmodel;

public final class NativeAdViewModel$a {
    public final NativeAdViewModel this$0;

    public NativeAdViewModel$a(NativeAdViewModel outer) {
        this.this$0 = outer;
    }
}
