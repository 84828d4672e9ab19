// Stand-in for futuremind's VisibilityAnimationManager: fades a view in, and out after a delay.
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.animation.ObjectAnimator;
import android.view.View;

public class VisibilityAnimationManager {
    public final ObjectAnimator showAnimator;
    public final ObjectAnimator hideAnimator;

    public VisibilityAnimationManager(View view) {
        showAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f).setDuration(150);
        hideAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.4f).setDuration(300);
        hideAnimator.setStartDelay(1000);
    }

    public void cancelAnimations() {
        showAnimator.cancel();
        hideAnimator.cancel();
    }
}
