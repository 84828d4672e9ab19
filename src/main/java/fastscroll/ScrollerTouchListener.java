/*
 * Drives a FastScroller from drags on its handle. Press and move events turn the touch coordinate
 * into a fraction of the track and apply that fraction to both the scroller and the RecyclerView,
 * while release ends the drag and starts hiding the handle. The scroller's
 * manuallyChangingPosition flag is set during the drag and cleared on release.
 */
package fastscroll;

import android.view.MotionEvent;
import android.view.View;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;
import com.futuremind.recyclerviewfastscroll.viewprovider.VisibilityAnimationManager;

public class ScrollerTouchListener implements View.OnTouchListener {
    public final FastScroller scroller;

    public ScrollerTouchListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Requested on every event, so a parent such as a scrolling container doesn't take over
        // the drag midway.
        scroller.requestDisallowInterceptTouchEvent(true);
        if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE)) {
            // The grabbed notification goes out only on the initial press, not on each move.
            if (scroller.titleProvider != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                ScrollerViewProvider provider = scroller.viewProvider;
                if (provider.getHandleBehavior() != null) {
                    provider.getHandleBehavior().onHandleGrabbed();
                }
            }
            scroller.manuallyChangingPosition = true;
            float pos;
            if (scroller.isVertical()) {
                int handleHeight = scroller.handle.getHeight();
                // Example: raw y 500, the handle's parent at y 300 in the window, scroller height
                // 1000 and handle height 100 give (500 - 300) / 900 ≈ 0.22; the ratio isn't
                // clamped here.
                pos = getRelativeTouchPosition(event.getRawY(),
                        getYInRelationToRecyclerView(scroller.handle),
                        scroller.getHeight() - handleHeight);
            } else {
                int handleWidth = scroller.handle.getWidth();
                pos = getRelativeTouchPosition(event.getRawX(),
                        getXInRelationToRecyclerView(scroller.handle),
                        scroller.getWidth() - handleWidth);
            }
            scroller.setScrollerPosition(pos);
            scroller.setRecyclerViewPosition(pos);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            scroller.manuallyChangingPosition = false;

            if (scroller.titleProvider != null) {
                ScrollerViewProvider provider = scroller.viewProvider;
                if (provider.getHandleBehavior() != null) {
                    VisibilityAnimationManager manager =
                            (VisibilityAnimationManager) provider.getHandleBehavior().animationManager;
                    manager.cancelAnimations();
                    manager.hideAnimator.start();
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Divides by the track length, which is the scroller size minus the handle size; if the two
     * are equal the length is zero, and the float division gives infinity or NaN.
     */
    private float getRelativeTouchPosition(float yRawTouch, int yInRecyclerView, float totalSize) {
        float relativePos = yRawTouch - yInRecyclerView;
        return relativePos / totalSize;
    }

    private int getYInRelationToRecyclerView(View handle) {
        int[] location = {0, (int) handle.getY()}; //we are interested only in actual y
        View parent = (View) handle.getParent();
        parent.getLocationInWindow(location);
        return location[1];
    }

    private int getXInRelationToRecyclerView(View handle) {
        int[] location = {(int) handle.getX(), 0}; //we are interested only in actual x
        View parent = (View) handle.getParent();
        parent.getLocationInWindow(location);
        return location[0];
    }
}
