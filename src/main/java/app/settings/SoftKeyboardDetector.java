/*
 * Holds a context and the last seen screen orientation. KeyboardLayoutListener compares against
 * that orientation and updates it to tell rotations apart from keyboard changes, and
 * SoftKeyboardListener receives its show and hide reports.
 */
package app.settings;

import android.content.Context;
import android.content.res.Configuration;

import com.blankj.utilcode.util.ScreenUtils;

public class SoftKeyboardDetector {

    public final Context context;
    public int orientation;

    public SoftKeyboardDetector(Context context) {
        this.context = context;
        this.orientation = ScreenUtils.isPortrait() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
    }

    public interface SoftKeyboardListener {

        void onSoftKeyboardShow(int heightOfKeyboardLocation);

        void onSoftKeyboardHide(int heightWithoutHeight);
    }
}
