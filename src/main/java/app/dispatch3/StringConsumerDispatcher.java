/*
 * Like StringCallbackDispatcher, captures a string and applies it to each accepted value according
 * to kind. Kind 0 pairs it with a TextView in a SmaatoSdkBrowserActivity helper, and kind 1 pairs
 * it with an MRAID callback in MraidInteractor.e. Any other kind forwards the string to the value
 * as a Consumer.
 */
package app.dispatch3;

import android.widget.TextView;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class StringConsumerDispatcher implements Consumer {
    // Selects the action performed by accept() with the captured text
    public final int kind;
    public final String text;

    public StringConsumerDispatcher(final String text, final int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public void accept(final Object value) {
        switch (kind) {
            case 0:
                SmaatoSdkBrowserActivity.j(text, (TextView) value);
                break;
            case 1:
                MraidInteractor.e(text, (MraidInteractor.Callback) value);
                break;
            default:
                ((Consumer) value).accept(text);
                break;
        }
    }
}
