// Stand-in for the Smaato SDK's MRAID presenter: its view and whether it uses its own close button.
package com.smaato.sdk.richmedia.mraid.presenter;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class MraidPresenterImpl {
    public RichMediaAdContentView view;
    public boolean useCustomClose;
    public boolean loaded;

    public static void b(MraidPresenterImpl presenter, Boolean useCustomClose) {
        presenter.useCustomClose = useCustomClose;
    }

    public static void c(MraidPresenterImpl presenter, RichMediaAdContentView view) {
        presenter.view = view;
    }

    public static void j(Boolean value, Consumer<Object> consumer) {
        consumer.accept(value);
    }

    public static void m(MraidPresenterImpl presenter, Whatever loaded) {
        presenter.loaded = true;
    }
}
