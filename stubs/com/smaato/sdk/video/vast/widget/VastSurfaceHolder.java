// Stand-in for the Smaato SDK's VastSurfaceHolder: its surface listeners.
package com.smaato.sdk.video.vast.widget;

import android.view.Surface;

public final class VastSurfaceHolder {
    public interface OnSurfaceAvailableListener {
        void onSurfaceAvailable(Surface surface, int width, int height);
    }

    public interface OnSurfaceDestroyedListener {
        void onSurfaceDestroyed(Surface surface);
    }
}
