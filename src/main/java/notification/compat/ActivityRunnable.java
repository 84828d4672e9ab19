/*
 * Runs one activity action chosen by an integer code: 0 recreates the activity, 1 and 2 show a
 * permission guide dialog with different strings, and any other value runs an activity animation.
 * For code 0, API 28 and above simply call recreate(). Older platforms try a reflective relaunch
 * through the activity thread using ActivityRecreateHelper's fields and methods. That relaunch
 * registers a LifecycleWatcher and posts AttachTokenRunnable and UnregisterCallbacksRunnable on
 * the main handler. It falls back to recreate() when a needed method is missing, a value is null,
 * or any step throws.
 */
package notification.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;

import app.log.Logger2;
import app.permission.HuaweiPermissionUtil;
import app.permission.MiuiPermissionUtil;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.util.AnimationUtils;

public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    /**
     * Chooses the branch in run(): 0, 1, 2, or any other value for the animation.
     */
    public final int action;

    public ActivityRunnable(Activity activity, int type) {
        this.action = type;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Becomes true only when the reflective path finishes; while false, recreate() runs at the
        // end of case 0.
        boolean z = false;
        switch(this.action) {
            case 0: {
                Activity activity = this.activity;
                // A finishing activity is left untouched for code 0.
                if(!activity.isFinishing()) {
                    Class<?> activityThreadClass = ActivityRecreateHelper.activityThreadClass;
                    // 0x1C is 28, the Android P API level.
                    if(Build.VERSION.SDK_INT >= 0x1C) {
                        activity.recreate();
                        return;
                    }
                    // && binds tighter than ||. So this reads as (relaunch needed but its method
                    // is missing) or (both stop methods missing); either case uses plain
                    // recreate().
                    if(ActivityRecreateHelper.needsRelaunchCall() && ActivityRecreateHelper.requestRelaunchActivityMethod == null || ActivityRecreateHelper.stopActivityLegacyMethod == null && ActivityRecreateHelper.stopActivityMethod == null) {
                        activity.recreate();
                        return;
                    }
                    // Relaunch through the activity thread via reflection; fall back to recreate() on any failure
                    try {
                        // If the token or the activity thread is null, z stays false and the
                        // fallback recreate() below runs.
                        Object token = ActivityRecreateHelper.tokenField.get(activity);
                        if(token != null) {
                            Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                            if(activityThread != null) {
                                Application application = activity.getApplication();
                                ActivityRecreateHelper.LifecycleWatcher activityThreadHookHelper_DeferredRelaunchActivityCallback = new ActivityRecreateHelper.LifecycleWatcher(activity);
                                application.registerActivityLifecycleCallbacks(activityThreadHookHelper_DeferredRelaunchActivityCallback);
                                ActivityRecreateHelper.mainHandler.post(new AttachTokenRunnable(activityThreadHookHelper_DeferredRelaunchActivityCallback, token));
                                try {
                                    if(ActivityRecreateHelper.needsRelaunchCall()) {
                                        ActivityRecreateHelper.requestRelaunchActivityMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    }
                                    else {
                                        // When no relaunch call is needed, recreate() still runs
                                        // while the watcher is registered.
                                        activity.recreate();
                                    }
                                }
                                catch(Throwable throwable) {
                                    // On failure the unregistration is still posted so the watcher
                                    // does not stay registered. The rethrow lands in the outer
                                    // catch, which leaves z false so recreate() runs.
                                    ActivityRecreateHelper.mainHandler.post(new UnregisterCallbacksRunnable(application, activityThreadHookHelper_DeferredRelaunchActivityCallback));
                                    throw throwable;
                                }
                                // On success the watcher is unregistered later on the main
                                // handler, and z is set so no second recreate() happens.
                                ActivityRecreateHelper.mainHandler.post(new UnregisterCallbacksRunnable(application, activityThreadHookHelper_DeferredRelaunchActivityCallback));
                                z = true;
                            }
                        }
                    }
                    catch(Throwable unused_ex) {
                    }
                    if(!z) {
                        activity.recreate();
                    }
                }
                break;
            }
            case 1: {
                Activity activity = this.activity;
                Logger2 log = MiuiPermissionUtil.LOG;
                CommonAnimGuideEnableDialogActivity.showGuide(activity, false, activity.getString(R.string.dialog_msg_single_option_enable), activity.getString(R.string.text_show_top_of_other_apps));
                return;
            }
            case 2: {
                Activity activity = this.activity;
                Logger2 log = HuaweiPermissionUtil.LOG;
                // Code 2 formats the message with the app name and also uses the app name as the
                // second text.
                CommonAnimGuideEnableDialogActivity.showGuide(activity, false, activity.getString(R.string.dialog_msg_find_and_enable, activity.getString(R.string.app_name)), activity.getString(R.string.app_name));
                return;
            }
            default: {
                // Any code other than 0, 1 or 2 lands here.
                AnimationUtils.animateActivity(this.activity);
            }
        }
    }
}
