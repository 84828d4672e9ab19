package ads.ump;

import android.app.Activity;
import android.content.Intent;

import com.welvelix.common.permissionguide.activity.VivoAntiKilledGuideDialogActivity;

/** Kind 21: the vivo guide that tells how to keep the app running in the background (its util's type 4). */
public final class IndexedDispatchRunnable implements Runnable {
    public final Object util;
    public final Activity activity;
    public final int kind;

    public IndexedDispatchRunnable(Object util, Activity activity, int kind) {
        this.util = util;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, VivoAntiKilledGuideDialogActivity.class));
    }
}
