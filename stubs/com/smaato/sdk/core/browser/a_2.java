// Stand-in for the Smaato SDK's in-app browser presenter (renamed a_2): its model and its screen.
package com.smaato.sdk.core.browser;

public final class a_2 {
    public BrowserModel b;
    public SmaatoSdkBrowserActivity f;
}
