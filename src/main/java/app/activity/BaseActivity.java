/*
 * Base activity that adds lifecycle bookkeeping to AppCompatActivity. It tracks paused and stopped
 * flags and defers work, activity results and recreation until the next resume. It records async
 * tasks per group so they can be queried and cancelled, and carries them across configuration
 * changes inside the retained non-configuration instance. Deferred runnables join the
 * DialogShowDismissHostDelegate's pending list, which its ResumeObserver drains on ON_RESUME,
 * while queued activity results are posted from onResume wrapped in MultiTaskRunnable. Each
 * instance sits in the shared set held by OverlayHolder.getInstance() from onCreate until
 * onDestroy, and a permission request stores one callback that the first result consumes.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import ads.ump.MultiTaskRunnable;
import app.contract.RequestPermissionContract;
import app.locale.LocaleUtil;
import app.log.Logger2;
import app.log.TrackedAsyncTask;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

abstract public class BaseActivity extends AppCompatActivity {
    private static final Logger2 gDebug = new Logger2("ThinkActivity");

    /**
     * Snapshot of one deferred activity result; the -1 and null defaults remain for any field the
     * caller leaves unset.
     */
    public static class ActivityResultParams {
        public int requestCode = -1;

        public int resultCode = -1;

        public Intent data = null;

        public ActivityResultListener listener;
    }

    /**
     * Report the running asynchronous task. Expires automatically after the asynchronous task ends
     */
    public void reportAsyncTask(TrackedAsyncTask<?, ?, ?> asyncTask) {
        // Entries are pruned before a new one is added; a cancel-all left no map, so a new one starts.
        filterFinishedAsyncTask();
        if (mRunningAsyncTaskHashMap == null) mRunningAsyncTaskHashMap = new HashMap<>();
        // Keyed by group, so reporting a second task in the same group replaces the first record
        // without cancelling that task.
        mRunningAsyncTaskHashMap.put(asyncTask.getGroup(), asyncTask);
    }

    /**
     * Determine if there is an asynchronous task currently running
     */
    public boolean hasRunningAsyncTask(String group) {
        // A group counts only if its recorded task is in RUNNING status; PENDING or FINISHED
        // tasks, unknown groups and a null map all yield false.
        return (mRunningAsyncTaskHashMap != null && mRunningAsyncTaskHashMap.get(group) != null && mRunningAsyncTaskHashMap.get(group).getStatus() == AsyncTask.Status.RUNNING);
    }

    /**
     * Determine if any recorded asynchronous task is currently running
     */
    public boolean hasRunningAsyncTask() {
        if (mRunningAsyncTaskHashMap == null) return false;
        // Scans every recorded group; finished entries are not pruned here, they just fail the
        // status check.
        for (String key : mRunningAsyncTaskHashMap.keySet()) {
            AsyncTask task = mRunningAsyncTaskHashMap.get(key);
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) return true;
        }
        return false;
    }

    /**
     * Asynchronous tasks that tagged a group are canceled
     */
    public void cancelAsyncTask(String group) {
        // Unknown groups and a map already discarded by cancelAllAsyncTask return without effect.
        if (mRunningAsyncTaskHashMap == null || mRunningAsyncTaskHashMap.get(group) == null) return;
        AsyncTask task = mRunningAsyncTaskHashMap.get(group);
        // cancel(true) may interrupt the task's thread; the entry is then dropped whatever its
        // status was.
        if (task != null) task.cancel(true);
        mRunningAsyncTaskHashMap.remove(group);
    }

    /**
     * Cancel all running asynchronous tasks
     */
    public void cancelAllAsyncTask() {
        if (mRunningAsyncTaskHashMap == null) return;
        // Only RUNNING tasks are cancelled; tasks in any other status just lose their record when
        // the map is set to null.
        for (String key : mRunningAsyncTaskHashMap.keySet()) {
            AsyncTask task = mRunningAsyncTaskHashMap.get(key);
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) task.cancel(true);
        }
        // Setting the map to null rather than clearing it makes both hasRunningAsyncTask overloads
        // return false and makes reportAsyncTask build a fresh map.
        mRunningAsyncTaskHashMap = null;
    }

    /**
     * Filter archived asynchronous tasks
     */
    private void filterFinishedAsyncTask() {
        if (mRunningAsyncTaskHashMap == null) return;
        // Keys are collected first and removed afterwards, because removing inside the keySet loop
        // would throw ConcurrentModificationException.
        List<String/*group*/> needRemoveList = new ArrayList<String>();
        for (String key : mRunningAsyncTaskHashMap.keySet()) {
            AsyncTask task = mRunningAsyncTaskHashMap.get(key);
            // Null entries and RUNNING tasks are kept; PENDING and FINISHED tasks are removed.
            if (task == null || task.getStatus() == AsyncTask.Status.RUNNING) continue;
            needRemoveList.add(key);
        }
        for (String key : needRemoveList)
            mRunningAsyncTaskHashMap.remove(key);
    }

    /**
     * Runs the runnable now, or on the next resume if the activity is paused
     */
    public void delayExecuteUntilResume(Runnable runnable) {
        delayExecuteUntilResume(runnable, null);
    }

    /**
     * Runs the runnable now, or on the next resume if the activity is paused
     * @param tag If specified, the tag can then be dismissDialogFragmentSafely
     */
    public void delayExecuteUntilResume(Runnable runnable, String tag) {
        // While paused, the runnable joins the delegate's pending list and runs when
        // ResumeObserver sees ON_RESUME; a tag lets dismissDialogFragmentSafely drop it before
        // then.
        if (isPaused()) {
            mDialogShowDismissHostDelegate.pendingShows.add(new DialogShowDismissHostDelegate.DelayedShow(runnable, tag));
        } else
            runnable.run();
    }

    /**
     * Queues an activity result to be delivered after the next resume.
     */
    public void delayHandleOfOnActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data,
            final ActivityResultListener listener) {
        // The params are only queued here; onResume posts one runnable per entry, and
        // onActivityResultParams removes an entry once it runs while not paused.
        ActivityResultParams params = new ActivityResultParams();
        params.requestCode = requestCode;
        params.resultCode = resultCode;
        params.data = data;
        params.listener = listener;
        mOnActivityResultParamsList.add(params);
    }

    public boolean isPaused() {return mIsPaused;}

    public boolean isStopped() {return mIsStopped;}

    public void doRecreate() {
        // While paused, recreation is deferred by flag and performed at the start of the next
        // onResume, before any queued results are posted.
        if (!isPaused()) recreate(); else mPendingRecreate = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After super.onCreate the activity adds itself to the set held by the OverlayHolder
        // singleton; the raw Set cast holds because getInstance builds it with the no-argument
        // constructor, whose target is a HashSet.
        super.onCreate(savedInstanceState);

        ((Set) OverlayHolder.getInstance().target).add(this);

        LocaleUtil.apply(this);
    }

    @Override
    public void onDestroy() {
        ((Set) OverlayHolder.getInstance().target).remove(this);

        // The activity leaves the shared set before super.onDestroy, so the set holds only
        // activities between onCreate and onDestroy.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The flag is set before super.onPause, so isPaused already reports true to anything the
        // superclass triggers.
        mIsPaused = true;
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A RetainedState is present only if the previous instance returned one from
        // onRetainCustomNonConfigurationInstance; it brings back that instance's task map.
        RetainedState retainedState = (RetainedState) getLastCustomNonConfigurationInstance();
        if (retainedState != null) {
            mRunningAsyncTaskHashMap = retainedState.asyncTasks;
            // Tasks no longer running are dropped before the remaining entries are visited.
            filterFinishedAsyncTask();
            for (String key : mRunningAsyncTaskHashMap.keySet()) {
                TrackedAsyncTask asyncTask = mRunningAsyncTaskHashMap.get(key);
                if (asyncTask != null) new WeakReference<BaseActivity>(this);
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPaused = false;

        // A pending recreate wins: the method returns before posting queued results, leaving them
        // in the list.
        if (mPendingRecreate) {
            recreate();
            return;
        }

        if (mOnActivityResultParamsList == null) return;

        for (final ActivityResultParams params : mOnActivityResultParamsList) {
            // Each queued result is posted separately to the current thread's looper inside a
            // MultiTaskRunnable with this activity and the params; onResume itself removes nothing
            // from the list.
            new Handler().post(new MultiTaskRunnable(this, params, 20));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set after super.onStop, whereas mIsPaused is set before super.onPause.
        mIsStopped = true;
    }

    private void onPermissionResult(Boolean granted) {
        // The callback fires at most once: it is cleared after use, and a result arriving with no
        // stored callback is ignored.
        if (mOnPermissionResult != null) {
            mOnPermissionResult.accept(granted);
            mOnPermissionResult = null;
        }
    }

    private void onActivityResultParams(ActivityResultParams params) {
        // While paused the params stay in the list, so the next onResume posts them again.
        if (mIsPaused) return;
        if (params != null && params.listener != null) {
            params.listener.onActivityResult(params.requestCode, params.resultCode, params.data);
        }
        // The entry is removed even when params or its listener is null, so such entries are not
        // posted again.
        mOnActivityResultParamsList.remove(params);
    }

    public void requestPermission(String permission, Consumer<Boolean> callback) {
        // A single slot: a later request replaces the stored callback, so only the newest caller
        // receives the next result.
        mOnPermissionResult = callback;
        mRequestPermissionResultLauncher.launch(permission, null);
    }

    /**
     * Static bridge through which the launcher lambda, and any outside caller, reaches the private
     * result handler.
     */
    public static void dispatchPermissionResult(BaseActivity activity, Boolean isGranted) {
        activity.onPermissionResult(isGranted);
    }

    public static void dispatchActivityResult(BaseActivity activity, ActivityResultParams params) {
        activity.onActivityResultParams(params);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Outside API levels 26 and 27 the call goes straight through; on those two levels an
        // IllegalStateException from the platform is logged and swallowed.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            super.setRequestedOrientation(requestedOrientation);
            return;
        }

        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException ex) {
            gDebug.warn("Can not set orientation for non opaque activity in Android 8", ex);
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Everything except uiMode and orientation is replaced by the base context's current
        // configuration before the override is applied; for example, an override carrying a
        // different font scale loses it and keeps only its uiMode and orientation. A null override
        // passes through unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            int orientation = overrideConfiguration.orientation;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
            overrideConfiguration.orientation = orientation;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleUtil before the superclass attaches it.
        super.attachBaseContext(LocaleUtil.wrap(base));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final Object onRetainCustomNonConfigurationInstance() {
        // Subclasses supply their own retained object through
        // onRetainCustomNonConfigurationInstance1, because this method is final and packs that
        // object together with the task map.
        Object custom = onRetainCustomNonConfigurationInstance1();
        // Nothing is retained only when both the subclass object and the task map are null, e.g.
        // after cancelAllAsyncTask with no custom state.
        if (custom == null && mRunningAsyncTaskHashMap == null) return null;

        // Pruning means tasks that are no longer running are not carried into the next instance.
        filterFinishedAsyncTask();

        RetainedState retainedState = new RetainedState();
        retainedState.asyncTasks = mRunningAsyncTaskHashMap;
        retainedState.customState = custom;
        return retainedState;
    }

    @SuppressWarnings("deprecation")
    public Object onRetainCustomNonConfigurationInstance1() {
        return null;
    }

    @Override
    @Deprecated
    public Object getLastCustomNonConfigurationInstance() {
        // Returns the raw RetainedState wrapper; subclasses wanting their own retained object call
        // getLastCustomNonConfigurationInstance1.
        return super.getLastCustomNonConfigurationInstance();
    }

    @SuppressWarnings("deprecation")
    public Object getLastCustomNonConfigurationInstance1() {
        RetainedState retainedState = (RetainedState) super.getLastCustomNonConfigurationInstance();

        // Unwraps the subclass's object, or returns null if nothing was retained.
        return retainedState == null ? null : retainedState.customState;
    }

    /**
     * Shows at once when the fragment state is not saved, otherwise queues the show for the next
     * resume.
     */
    public void showDialogFragmentSafely(DialogFragment dialog, String tag) {
        mDialogShowDismissHostDelegate.showDialogFragment(dialog, tag);
    }

    public void dismissDialogFragmentSafely(String tag) {
        mDialogShowDismissHostDelegate.dismissDialogFragment(tag);
    }

    /**
     * True also for a dialog still queued for a deferred show, not only one already attached.
     */
    public boolean isDialogFragmentShowing(String tag) {
        return mDialogShowDismissHostDelegate.isDialogFragmentShowing(tag);
    }

    // Running asynchronous task records
    private HashMap<String/*group*/, TrackedAsyncTask<?, ?, ?>> mRunningAsyncTaskHashMap = new HashMap<>();

    private boolean mIsPaused = false;

    private boolean mIsStopped = false;

    private boolean mPendingRecreate = false;

    /**
     * Results awaiting delivery; entries leave only through onActivityResultParams.
     */
    private final List<ActivityResultParams> mOnActivityResultParamsList = new ArrayList<>();

    /**
     * Single pending permission callback, cleared after it fires.
     */
    private Consumer<Boolean> mOnPermissionResult;

    /**
     * Built during field initialization, so the delegate's constructor registers its
     * ResumeObserver on this activity's lifecycle before onCreate runs.
     */
    private final DialogShowDismissHostDelegate mDialogShowDismissHostDelegate = new DialogShowDismissHostDelegate(getSupportFragmentManager(), this, this);
    /**
     * registerForActivityResult must be called before the activity is started, which field
     * initialization satisfies; results arrive through dispatchPermissionResult.
     */
    private final ActivityResultLauncher<String> mRequestPermissionResultLauncher =
        registerForActivityResult(
            new RequestPermissionContract(),
            isGranted -> dispatchPermissionResult(this, isGranted));

    /**
     * Wrapper carried across a configuration change: the task map plus whatever
     * onRetainCustomNonConfigurationInstance1 returned.
     */
    public static class RetainedState {
        public HashMap<String/*group*/, TrackedAsyncTask<?, ?, ?>> asyncTasks;
        public Object customState;
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
