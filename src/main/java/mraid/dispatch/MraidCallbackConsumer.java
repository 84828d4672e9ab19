/*
 * Adapter that turns a name and a kind into a Consumer: accepting a value forwards the name and
 * that value, cast by kind, to one of two static methods.
 */
package mraid.dispatch;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class MraidCallbackConsumer implements Consumer {
    // 0 = MraidJsMethods.f (BiConsumer); any other kind = MraidInteractor.p (Callback).
    public final int kind;
    public final String name;

    public MraidCallbackConsumer(final String name, final int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public final void accept(final Object param0) {
        // The value is cast to the type the chosen method takes, so a value of the wrong type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                MraidJsMethods.f(this.name, (BiConsumer) param0);
                break;
            default:
                MraidInteractor.p(this.name, (MraidInteractor.Callback) param0);
                break;
        }
    }
}
