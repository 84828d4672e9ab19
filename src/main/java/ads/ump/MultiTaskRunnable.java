/*
 * Runs one of many unrelated actions picked by an int kind, casting the untyped target and arg to
 * the types that kind expects, in the same way as DispatchRunnable2. Kind 0 is the success step
 * that ConsentManager.handleUmp gives to requestUmp: it reports onNetworkRequestComplete, then
 * loads and shows the consent form if required and hands onComplete to the form listener. Kind 1,
 * made by the two-argument constructor, opens a placeholder activity when none is held. Other
 * kinds complete a task from a Callable, run a call whose Response goes to a Callback, open guide
 * screens, or pass both values to a static method elsewhere.
 */
package ads.ump;

import android.app.Activity;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;


import app.activity.BaseActivity;
import app.ads3.CurrentActivityHolder;
import app.permission.LegacyPermissionUtil;
import app.task.CallableTask;
import com.velvotra.director.AdDirector;
import com.velvotra.director.EmptyHeldActivity;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.n6_2;
import com.inmobi.media.r6_2;
import com.inmobi.media.t9_2;
import com.inmobi.media.u0_2;
import com.inmobi.media.ub_2;
import com.inmobi.media.w3_2;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.network.Callback;
import com.smaato.sdk.core.network.Response;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.welvelix.common.permissionguide.activity.VivoAntiKilledGuideDialogActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import xyz.fenvaria.messenger.activity.compose.ComposeContactsProvider;
import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.fragment.camera.FotoapparatFragment;
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch; any value without its own case, including anything above 28, takes the
     * default branch, which needs a ProgressDialog and a MyAccountFragment.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Arguments arrive in the order target, arg, kind, as in DispatchRunnable2; their types are
     * not checked until run().
     */
    public MultiTaskRunnable(final Object target, final Object arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                var callback = (ConsentCallback) target;
                var activity = (Activity) arg;
                // A null callback is allowed here; both this report and the wrapped onComplete are
                // skipped for it.
                if (callback != null) {
                    callback.onNetworkRequestComplete();
                }
                // Wrapped as a plain Runnable that repeats the null check, since it runs later
                // from the form listener.
                Runnable wrappedConsentCallback = () -> { if (callback != null) callback.onComplete(); };
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        new LoadAndShowFormListener(activity, wrappedConsentCallback));
            }
            case 1 -> {
                var currentActivity = (Activity) arg;
                var application = (Application) target;
                AdDirector.logger.info("onBackToFrontAppOpenAdSkipped, topActivity: " + currentActivity);
                // Nothing happens when CurrentActivityHolder already holds an activity.
                if (CurrentActivityHolder.getInstance().activity == null) {
                    if (currentActivity != null) {
                        var holdIntent = new Intent(currentActivity, EmptyHeldActivity.class);
                        currentActivity.startActivity(holdIntent);
                        // Passing 0, 0 removes the transition animation for the placeholder
                        // activity's start.
                        currentActivity.overridePendingTransition(0, 0);
                    } else {
                        var holdIntent = new Intent(application, EmptyHeldActivity.class);
                        // An application context is not an activity, so Android requires
                        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                        holdIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(holdIntent);
                    }
                }
            }
            // Cases like this only cast both values and pass them to a static method of the named
            // class.
            case 2 -> com.applovin.impl.sdk.j_2.t((com.applovin.impl.sdk.j_2) target,
                    (AppLovinSdk.SdkInitializationListener) arg);
            case 3 -> ImageViewUtils.e((ImageView) target, (Uri) arg);
            case 4 -> DefaultFirebaseAppCheck.f((DefaultFirebaseAppCheck) target, (AppCheckToken) arg);
            case 5 -> {
                var callableRunnable = (Callable) target;
                var taskCompletionSource = (CallableTask.Completion) arg;
                try {
                    // Any Exception from call() becomes the completion's exception instead of
                    // leaving run(), while an Error propagates; arg must be a
                    // CallableTask.CompletionImpl or the cast throws.
                    Object result = callableRunnable.call();
                    ((CallableTask.CompletionImpl) taskCompletionSource).outer.setResult(result);
                } catch (Exception e) {
                    ((CallableTask.CompletionImpl) taskCompletionSource).outer.setException(e);
                }
            }
            case 6 -> CrashlyticsCore.b((CrashlyticsCore) target, (Throwable) arg);
            case 7 -> DeviceCacheManager.a((DeviceCacheManager) target, (Context) arg);
            case 8 -> RolloutsStateSubscriptionsHandler.b((RolloutsStateSubscriber) target,
                    (RolloutsState) arg);
            case 9 -> ((com.google.firebase.storage.b) target).c(arg);
            case 10 -> com.inmobi.ads.controllers.a_2.c((com.inmobi.ads.controllers.a_2) target, (ub_2) arg);
            case 11 -> com.inmobi.ads.controllers.b.b((com.inmobi.ads.controllers.b) target,
                    (AdMetaInfo) arg);
            case 12 -> n6_2.a((n6_2) target, (String) arg);
            case 13 -> r6_2.a((r6_2) target, (t9_2) arg);
            case 14 -> u0_2.a((u0_2) target, (ApplicationExitInfo) arg);
            case 15 -> w3_2.a((Integer) target, (Context) arg);
            case 16 -> SmaatoSdkRepository.j((Consumer) target, (Exception) arg);
            case 17 -> {
                var callTask = (com.smaato.sdk.core.network.f) target;
                var callback = (Callback) arg;
                Objects.requireNonNull(callTask);
                // try-with-resources closes the response after onResponse returns or throws; an
                // exception from call() or from onResponse itself goes to onFailure after passing
                // through the task's b method.
                try (Response response = callTask.call()) {
                    callback.onResponse(callTask, response);
                } catch (Exception e) {
                    callback.onFailure(callTask, callTask.b(e));
                }
            }
            case 18 -> RewardedAdEventListenerNotifications.h((EventListener) target,
                    (RewardedRequestError) arg);
            case 19 -> RewardedAdEventListenerNotifications.d((RewardedAdEventListenerNotifications) target,
                    (Consumer) arg);
            case 20 -> BaseActivity.dispatchActivityResult((BaseActivity) target,
                    (BaseActivity.ActivityResultParams) arg);
            case 21 -> {
                // The permission util is only null-checked; the activity starts the guide dialog
                // activity directly.
                LegacyPermissionUtil permissionUtil = (LegacyPermissionUtil) target;
                Activity activity = (Activity) arg;
                Objects.requireNonNull(permissionUtil);
                Intent intent = new Intent(activity, VivoAntiKilledGuideDialogActivity.class);
                activity.startActivity(intent);
            }
            case 22 -> {
                RuntimePermissionRequestActivity activity = (RuntimePermissionRequestActivity) target;
                List<String> permissionGroupNames = (List<String>) arg;
                Objects.requireNonNull(activity);
                Intent intent =
                        new Intent(activity, RuntimePermissionGuideActivity.class);
                // The list itself is stored as a Serializable extra, so arg must be a List that is
                // also Serializable, such as an ArrayList, or the cast throws.
                intent.putExtra("permission_groups",
                        (Serializable) permissionGroupNames);
                activity.overridePendingTransition(0, 0);
                activity.startActivity(intent);
            }
            case 23 -> ShowOperationState.b((ShowOperationState) target, (String) arg);
            case 24 -> ComposeContactsProvider.loadContacts((ComposeContactsProvider) target, (Handler) arg);
            case 25 -> ListFragment.loadData((ListFragment) target, (Handler) arg);
            case 26 -> ScheduledMessagesFragment.showScheduledMessages((ScheduledMessagesFragment) target,
                    (List) arg);
            case 27 -> FotoapparatFragment.PhotoCallback.onPhotoSaved((FotoapparatFragment) target, (Uri) arg);
            case 28 -> CreateNewMessageListFragment.showRecentContacts((List) target, (CreateNewMessageListFragment) arg);
            default -> MyAccountFragment.dismissProgress((ProgressDialog) target, (MyAccountFragment) arg);
        }
    }

    /**
     * Fixed to kind 1 with the application as target and the activity as arg; the activity may be
     * null, and case 1 then starts the placeholder from the application.
     */
    public MultiTaskRunnable(Activity activity, Application application) {
        this.kind = 1;
        this.arg = activity;
        this.target = application;
    }
}
