/*
 * Binds a string to a Consumer: the text captured at construction is used with each accepted value
 * in one of three ways picked by kind. It goes with an a_2 to a SmaatoSdkBrowserActivity helper
 * for kind 0, or with a BiConsumer to an MraidJsMethods helper for kind 1. For any other kind it
 * becomes the argument of onUrlClicked on a RichMediaWebView.Callback.
 */
package app.dispatch3;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class StringCallbackDispatcher implements Consumer {
    // Selects the action performed by accept() with the captured text
    public final int kind;
    public final String text;

    /**
     * The text is stored as given, without a null check, and the same string is reused on every
     * accept() call.
     */
    public StringCallbackDispatcher(final String text, final int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public void accept(final Object value) {
        switch (kind) {
            case 0:
                SmaatoSdkBrowserActivity.c(text, (a_2) value);
                break;
            case 1:
                MraidJsMethods.g(text, (BiConsumer) value);
                break;
            default:
                ((RichMediaWebView.Callback) value).onUrlClicked(text);
                break;
        }
    }
}
