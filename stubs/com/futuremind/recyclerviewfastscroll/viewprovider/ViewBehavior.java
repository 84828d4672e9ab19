// Stand-in for futuremind's handle behaviour: shows the handle while it is grabbed.
package com.futuremind.recyclerviewfastscroll.viewprovider;

public class ViewBehavior {
    public final VisibilityAnimationManager animationManager;

    public ViewBehavior(VisibilityAnimationManager animationManager) {
        this.animationManager = animationManager;
    }

    public void onHandleGrabbed() {
        animationManager.cancelAnimations();
        animationManager.showAnimator.start();
    }
}
