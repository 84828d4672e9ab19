// Stand-in for a Smaato SDK consumer (renamed) that opens an intent from the in-app browser screen.
package callbacks;

import android.content.Intent;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BrowserCallbackConsumer implements Consumer<SmaatoSdkBrowserActivity> {
    public final a_2$a callback;
    public final Intent intent;
    public final int kind;

    public BrowserCallbackConsumer(a_2$a callback, Intent intent, int kind) {
        this.callback = callback;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void accept(SmaatoSdkBrowserActivity screen) {
        screen.startActivity(intent);
    }
}
