package app.common;

import android.content.Context;
import android.view.View;

// Facts about how the app is shown: here, the layout direction of its language.
public final class AppInfo {
    private AppInfo() {
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
