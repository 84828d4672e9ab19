// Stand-in for the Smaato SDK's browser model callback inside the presenter (renamed a_2$a).
package com.smaato.sdk.core.browser;

public final class a_2$a {
    public final a_2 this$0;

    public a_2$a(a_2 outer) {
        this.this$0 = outer;
    }
}
