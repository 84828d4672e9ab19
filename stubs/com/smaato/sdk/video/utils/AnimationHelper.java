// Stand-in for the Smaato SDK's AnimationHelper: fades a view in.
package com.smaato.sdk.video.utils;

import android.view.View;

public final class AnimationHelper {
    public final long durationMs;

    public AnimationHelper(long durationMs) {
        this.durationMs = durationMs;
    }

    public void showWithAnim(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(durationMs);
    }
}
