/*
 * Consumer adapter that keeps a method name and a kind and, on each accept, passes the name with
 * the value to one of two static methods; the value is cast to the type that method takes.
 */
package mraid.dispatch;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class NamedCallbackConsumer implements Consumer {
    public final String methodName;
    // 0 = MraidJsMethods.c (BiConsumer); any other kind = VastElementView.d (VastElementPresenter).
    public final int kind;

    public NamedCallbackConsumer(final String methodName, final int kind) {
        this.kind = kind;
        this.methodName = methodName;
    }

    @Override
    public final void accept(final Object value) {
        // kind is fixed at construction; any value other than 0, such as 1 or -1, takes the second
        // branch, and a value of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                MraidJsMethods.c(this.methodName, (BiConsumer) value);
                break;
            default:
                VastElementView.d(this.methodName, (VastElementPresenter) value);
                break;
        }
    }
}
