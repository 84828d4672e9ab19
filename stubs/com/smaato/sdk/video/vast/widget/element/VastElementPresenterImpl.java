// Stand-in for the Smaato SDK's VastElementPresenterImpl: keeps its loading state and errors.
package com.smaato.sdk.video.vast.widget.element;

import java.util.ArrayList;
import java.util.List;

public final class VastElementPresenterImpl implements VastElementPresenter {
    public final List<VastElementException> errors = new ArrayList<>();
    public boolean loading;

    /** A click on the element with its address: the stand-in opens nothing. */
    public static void c(String url, Listener listener) {
    }

    public void onError(VastElementException error) {
        loading = false;
        errors.add(error);
    }

    @Override
    public void onContentStartedToLoad() {
        loading = true;
    }

    @Override
    public void onRenderProcessGone() {
        onError(new VastElementException("Render process gone"));
    }
}
