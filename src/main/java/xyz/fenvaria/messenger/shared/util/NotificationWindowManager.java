package xyz.fenvaria.messenger.shared.util;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/** The window a notification shows over other apps. */
public final class NotificationWindowManager {
    private NotificationWindowManager() {
    }

    /** Closes the notification window whose content the view is, if it is still shown. */
    public static void runViewTask(View view) {
        if (view.isAttachedToWindow() && view.getParent() != null && !(view.getParent() instanceof View)) {
            WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(view);
        }
    }
}
