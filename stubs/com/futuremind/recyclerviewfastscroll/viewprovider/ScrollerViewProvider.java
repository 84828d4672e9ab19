// Stand-in for futuremind's ScrollerViewProvider: owns the handle's show/hide behaviour.
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.view.View;

public class ScrollerViewProvider {
    private final ViewBehavior handleBehavior;

    public ScrollerViewProvider(View handle) {
        handleBehavior = new ViewBehavior(new VisibilityAnimationManager(handle));
    }

    public ViewBehavior getHandleBehavior() {
        return handleBehavior;
    }
}
