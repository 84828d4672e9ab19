// Stand-in for a Smaato SDK consumer (renamed) that shows a page address on the in-app browser screen.
package app.dispatch3;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BrowserDispatchConsumer implements Consumer<SmaatoSdkBrowserActivity> {
    public final a_2$a callback;
    public final String url;
    public final int kind;

    public BrowserDispatchConsumer(a_2$a callback, String url, int kind) {
        this.callback = callback;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void accept(SmaatoSdkBrowserActivity screen) {
        screen.setTitle(url);
    }
}
