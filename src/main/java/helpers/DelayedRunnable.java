package helpers;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/**
 * Posted a moment after a system settings screen is opened (app.font.DispatchRunnable case 19):
 * shows the guide of the given type over it.
 */
public final class DelayedRunnable implements Runnable {
    public final Activity activity;
    public final int guideType;

    public DelayedRunnable(Activity activity, int guideType) {
        this.activity = activity;
        this.guideType = guideType;
    }

    @Override
    public void run() {
        CommonGuideDialogActivity.showGuide(activity, guideType);
    }
}
