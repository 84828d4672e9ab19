// Stand-in for Twitter Kit's swipe-to-dismiss touch listener: a vertical drag reports its progress, and one past a quarter of the view's height dismisses.
package app.zoom;

import android.view.MotionEvent;
import android.view.View;

public class SwipeToDismissTouchListener implements View.OnTouchListener {
    public interface SwipeListener {
        void onDismiss();

        void onDrag(float progress);
    }

    private final SwipeListener listener;
    private float downY;

    public SwipeToDismissTouchListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float threshold = Math.max(1, view.getHeight() / 4f);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                view.setTranslationY(dy);
                listener.onDrag(Math.min(1f, Math.abs(dy) / threshold));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(event.getRawY() - downY) > threshold) {
                    listener.onDismiss();
                } else {
                    // The view snaps back to rest at once, whereas Twitter Kit animates it back.
                    view.setTranslationY(0);
                    listener.onDrag(0);
                }
                return true;
            default:
                return false;
        }
    }
}
