/*
 * Touch listener for a dialog's window. It lets touches inside the content area pass through and
 * hands touches outside it, as a rewritten copy, to Dialog.onTouchEvent. The anchor rectangle's
 * left and top shift the content bounds, and the window touch slop decides where the rewritten
 * event is placed.
 */
package dialogs;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchDismisser implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int slop;

    public OutsideTouchDismisser(Dialog dialog, Rect anchorRectInWindow) {
        this.dialog = dialog;
        left = anchorRectInWindow.left;
        top = anchorRectInWindow.top;
        slop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View content = v.findViewById(android.R.id.content);

        int contentRectLeft = content.getLeft() + left;
        int contentRectRight = contentRectLeft + content.getWidth();
        int contentRectTop = content.getTop() + top;
        int contentRectBottom = contentRectTop + content.getHeight();

        RectF contentRect = new RectF(contentRectLeft, contentRectTop, contentRectRight, contentRectBottom);

        if (contentRect.contains(event.getX(), event.getY())) {
            return false;
        }

        // Only the copy is edited, so the original event seen by the view stays unchanged.
        MotionEvent _event = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            _event.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy becomes an ACTION_DOWN at (-slop-1, -slop-1); with a slop of 16
        // that is (-17, -17), further than the slop beyond the top-left corner.
        if (Build.VERSION.SDK_INT < 28) {
            _event.setAction(MotionEvent.ACTION_DOWN);
            _event.setLocation(-slop - 1, -slop - 1);
        }

        v.performClick();

        return dialog.onTouchEvent(_event);
    }
}
