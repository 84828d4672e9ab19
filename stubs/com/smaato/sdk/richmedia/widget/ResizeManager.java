// Stand-in for the Smaato SDK's ResizeManager: the resized frame and its listener.
package com.smaato.sdk.richmedia.widget;

import android.view.View;

public final class ResizeManager {
    public ClosableView d;
    public Listener e;

    public interface Listener {
        void onCloseClicked(View closeButton);

        void onResizeFailed(String reason);
    }
}
