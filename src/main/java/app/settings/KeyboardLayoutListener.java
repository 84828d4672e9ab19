/*
 * Watches a view's layout changes and reports the soft keyboard as shown or hidden when the view's
 * bottom edge moves by more than a third of the real screen height. It shares the orientation
 * field with a SoftKeyboardDetector. When a layout change arrives in a different orientation from
 * the stored one, it is recorded there and not reported.
 */
package app.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;

public class KeyboardLayoutListener implements View.OnLayoutChangeListener {

    public final SoftKeyboardDetector detector;
    public final SoftKeyboardDetector.SoftKeyboardListener listener;

    public KeyboardLayoutListener(SoftKeyboardDetector detector, SoftKeyboardDetector.SoftKeyboardListener listener) {
        this.detector = detector;
        this.listener = listener;
    }

    @Override
    public void onLayoutChange(
            View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom
    ) {
        int screenHeight;
        WindowManager windowMgr = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (windowMgr == null) {
            // With no window manager the height is -1, and -1 / 3 is 0 in integer division, so any
            // nonzero shift of the bottom edge is reported.
            screenHeight = -1;
        } else {
            Point point = new Point();
            windowMgr.getDefaultDisplay().getRealSize(point);
            int realHeight = point.y;
            screenHeight = realHeight;
        }
        int orientation = ScreenUtils.isPortrait() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        // A rotation changes the layout too; skip that change.
        if (detector.orientation != orientation) {
            detector.orientation = orientation;
        } else {
            int visibleThreshold = screenHeight / 3;
            // For example, a screen height of 2400 gives a threshold of 800. A bottom moving from
            // 2400 to 1500 shrinks by 900 and reports a show, and the reverse move reports a hide.
            // A zero old or new bottom reports nothing, and listeners always receive 0.
            if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > visibleThreshold) {
                listener.onSoftKeyboardShow(0);
            } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > visibleThreshold) {
                listener.onSoftKeyboardHide(0);
            }
        }
    }
}
