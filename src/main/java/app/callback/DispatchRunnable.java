/*
 * Carries one deferred operation as a Runnable: an integer selector and two objects are fixed at
 * construction, and run() casts them to the types its branch needs. Most branches forward the pair
 * to a static method. Others do the following: show a date-format error on a text field; request a
 * highest-priority report upload and then release a waiting latch; notify background listeners;
 * open system settings screens followed by a guide dialog; or wait for remote config before
 * running a consent action. Branch 0 shares AdDirector.refreshTimer with RemoteConfigWaitTimer,
 * which clears that field and posts the action when the wait ends.
 */
package app.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.applovin.impl.ie_2;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.google.android.datatransport.Priority;
import com.google.android.material.datepicker.a0;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.x6_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.vungle.ads.internal.load.BaseAdLoader;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.channels.ProducerScope;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.main.MainRequestController;
import xyz.fenvaria.messenger.contract.VerifySecurityQuestionContract;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;
import xyz.fenvaria.messenger.presenter.VerifySecurityQuestionPresenter;
import xyz.fenvaria.messenger.shared.util.SmsMmsUtils;

import adload.AdLoadHelper;
import app.ads3.ActionRunnable;
import ads.ump.ConsentCallback;
import app.log.Logger2;
import app.remoteconfig.RemoteConfigManager;
import app.activity.ActiveActivityManager;
import app.permission.HuaweiPermissionUtil;
import app.permission.MiuiPermissionUtil;
import app.permission.SamsungPermissionUtil;
import guide.SettingsGuide;
import com.velvotra.core.AdCore;
import com.velvotra.director.AdDirector;
import util.AppInfo;
import ondevice.EventSender;
import crashshield.CrashShield;
import runtime.EventPayloadStore;
import runtime.TransportImpl;
import runtime.TransportRuntime;
import logging.Logging;
import report.ForcedSender;
import com.google.android.datatransport.Transport;
import adresponse.AdPayload;
import payload.PayloadHandler;
import dialog.RequestFloatingDialogFragment;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch; 0 through 24 have cases, and every other value runs the default address
     * processing.
     */
    public final int type;
    /**
     * Second operand of most calls. The Activity constructor fills it from its first argument, the
     * Object constructor from its second.
     */
    public final Object arg;
    /**
     * First operand of most calls. The Activity constructor puts its activity here.
     */
    public final Object receiver;

    /**
     * Stores obj as arg and the activity as receiver, the reverse of the constructor below.
     * Branches 0, 3, 16, 17, 18 and 19 cast receiver to Activity and fit this layout.
     */
    public DispatchRunnable(Object obj, Activity activity, int i) {
        this.type = i;
        this.arg = obj;
        this.receiver = activity;
    }

    // Runs the callback selected by type with the stored receiver and argument
    @Override
    public final void run() {
        // Every case returns on its own, so none falls through. Case 0, listed last, simply ends
        // the switch.
        switch (type) {
            case 1:
                // Passes the listener's owner, not the listener itself, together with the load
                // result.
                AdLoadHelper.handleLoadResult(((AdLoadHelper.AdLoadListener) receiver).owner, (AdCore.AdResult) arg);
                return;
            case 2:
                com.applovin.impl.mediation.b.a((com.applovin.impl.mediation.b) receiver, (ie_2) arg);
                return;
            case 3:
                // Here arg is the object acted on and receiver the activity, the opposite of the
                // neighbouring forwarding cases.
                com.applovin.impl.mediation.g_2.w((com.applovin.impl.mediation.g_2) arg, (Activity) receiver);
                return;
            case 4:
                com.applovin.impl.sdk.j_2.m((com.applovin.impl.sdk.j_2) receiver, (String) arg);
                return;
            case 5:
                // Events go out only if neither EventSender nor RemoteServiceWrapper has been
                // disabled in CrashShield. Failures are reported to CrashShield under
                // the class that raised them and are not rethrown, so this runnable never fails
                // the thread it runs on.
                String applicationId = (String) receiver;
                AppEvent event = (AppEvent) arg;
                EventSender eventSender = EventSender.instance;
                if (!CrashShield.isObjectCrashing(EventSender.class)) {
                    try {
                        // A null application id or event throws at these checks, before any send
                        // is attempted.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "$event");
                        RemoteServiceWrapper wrapper = RemoteServiceWrapper.a;
                        // The single event is wrapped in a one-element list and sent under the
                        // custom app events type.
                        List events = kotlin.collections.CollectionsKt.listOf(event);
                        if (!CrashShield.isObjectCrashing(RemoteServiceWrapper.class)) {
                            try {
                                wrapper.b(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, applicationId, events);
                                return;
                            } catch (Throwable e) {
                                CrashShield.handleThrowable(e, RemoteServiceWrapper.class);
                                return;
                            }
                        }
                        return;
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(th, EventSender.class);
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                com.google.android.material.datepicker.c watcher = (com.google.android.material.datepicker.c) receiver;
                String text = (String) arg;
                TextInputLayout textInputLayout = watcher.b;
                DateFormat dateFormat = watcher.d;
                Context context = textInputLayout.getContext();
                // The error text is built from three lines joined by newlines. The first is the
                // generic invalid-format message. The second is the usage hint filled with
                // watcher.c(text). The third is an example filled with watcher.c applied to the
                // date from a0.g(), formatted by watcher.d.
                String string = context.getString(R.string.mtrl_picker_invalid_format);
                String format = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), new Object[]{watcher.c(text)});
                String format2 = String.format(context.getString(R.string.mtrl_picker_invalid_format_example), new Object[]{watcher.c(dateFormat.format(new Date(a0.g().getTimeInMillis())))});
                StringBuilder sb = new StringBuilder();
                sb.append(string);
                sb.append("\n");
                sb.append(format);
                sb.append("\n");
                sb.append(format2);
                textInputLayout.setError(sb.toString());
                // Called only after the error text has been set on the layout.
                watcher.a();
                return;
            case 7:
                CrashlyticsCore.h((CrashlyticsCore) receiver, (String) arg);
                return;
            case 8:
                ForcedSender forcedSender = (ForcedSender) receiver;
                CountDownLatch countDownLatch = (CountDownLatch) arg;
                Objects.requireNonNull(forcedSender);
                // Only a TransportImpl can be forced: its context is switched to Priority.HIGHEST
                // and passed to the runtime uploader with the argument 1. Any other transport just
                // has its actual value logged. Exceptions in this block are swallowed.
                try {
                    Transport<CrashlyticsReport> transport = forcedSender.transport;
                    Priority priority = Priority.HIGHEST;
                    if (transport instanceof TransportImpl) {
                        EventPayloadStore payloadStore = ((TransportImpl) transport).context.withPriority(priority);
                        TransportRuntime.getInstance().uploader.upload(payloadStore, 1);
                    } else {
                        Logging.log("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", transport);
                    }
                } catch (Exception unused) {
                }
                // Counted down after the try whatever happened inside it. A thread waiting on this
                // latch is therefore released even when the upload request fails or the transport
                // has an unexpected type.
                countDownLatch.countDown();
                return;
            case 9:
                ProducerScope scope = (ProducerScope) this.receiver;
                ConfigUpdate configUpdate = (ConfigUpdate) this.arg;
                RemoteConfigKt$configUpdates$1$registration$1.a(scope, configUpdate);
                return;
            case 10:
                com.inmobi.ads.controllers.d_2.A((com.inmobi.ads.controllers.d_2) receiver, (AdMetaInfo) arg);
                return;
            case 11:
                com.inmobi.ads.controllers.e_2.k((com.inmobi.ads.controllers.e_2) receiver, (String) arg);
                return;
            case 12:
                x6_2.a((Map) receiver, (String) arg);
                return;
            case 13:
                InMobiSdk.c((SdkInitializationListener) receiver, (String) arg);
                return;
            case 14:
                AppBackgroundAwareHandler.a((AppBackgroundAwareHandler) this.receiver, (Runnable) this.arg);
                return;
            case 15:
                SmaatoSdkRepository.a((SmaatoSdkRepository) receiver, (List) arg);
                return;
            case 16:
                ActiveActivityManager activeActivityManager = (ActiveActivityManager) this.arg;
                Activity activity = (Activity) this.receiver;
                Objects.requireNonNull(activeActivityManager);
                // Foreground state is checked when run() executes, not when the runnable was
                // created. active is cleared before the listeners are told, so a listener reading
                // it sees false.
                if (!AppInfo.isForeground()) {
                    ActiveActivityManager.logger.info("onBackground. activity: " + activity);
                    activeActivityManager.active = false;
                    // Listeners are called in the list's iteration order, each with the activity
                    // that triggered the check.
                    for (ActiveActivityManager.ActivityCallback onBackground : activeActivityManager.listeners) {
                        onBackground.onBackground(activity);
                    }
                }
                return;
            case 17:
                boolean gotoSettingSuccess = true;
                HuaweiPermissionUtil huaweiPermissionUtil = (HuaweiPermissionUtil) this.arg;
                Activity settingsActivity = (Activity) this.receiver;
                Objects.requireNonNull(huaweiPermissionUtil);
                try {
                    // The generic notification listener settings action is tried first. Only
                    // ActivityNotFoundException leads to the explicit component below; any other
                    // exception leaves run().
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    settingsActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        Intent intent2 = new Intent();
                        // The fallback names the settings activity directly and uses the
                        // show_fragment extra to ask for the notification access fragment.
                        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                        intent2.setComponent(componentName);
                        intent2.putExtra(":settings:show_fragment","NotificationAccessSettings");
                        settingsActivity.startActivity(intent2);
                    } catch (Exception e1) {
                        HuaweiPermissionUtil.LOG.error("Device not support Notification Access Settings, e: ", e);
                        // When both launches fail the flag stays false and no guide is shown.
                        gotoSettingSuccess = false;
                    }
                }
                if (gotoSettingSuccess) {
                    // The guide text is the find-and-enable string filled with the app name, and
                    // the app name is also passed as a separate argument.
                    CommonAnimGuideEnableDialogActivity.showGuide(settingsActivity,true, settingsActivity.getString(R.string.dialog_msg_find_and_enable, settingsActivity.getString(R.string.app_name)), settingsActivity.getString(R.string.app_name));
                    return;
                }
                return;
            case 18:
                ((MiuiPermissionUtil) arg).openPermissionEditor((Activity) receiver, 35);
                return;
            case 19:
                SamsungPermissionUtil samsungPermissionUtil = (SamsungPermissionUtil) this.arg;
                Activity accessibilityActivity = (Activity) this.receiver;
                Objects.requireNonNull(samsungPermissionUtil);
                // The test is strictly above 26. API 27 and later try the installed accessibility
                // services screen and then guide 3. API 26 and below go straight to
                // SettingsGuide.openSettings, which is also the fallback when the explicit screen
                // cannot be started.
                if (Build.VERSION.SDK_INT > 26) {
                    try {
                        Intent intent = new Intent();
                        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessibilityInstalledServiceActivity");
                        intent.setComponent(componentName);
                        accessibilityActivity.startActivity(intent);
                        CommonGuideDialogActivity.showGuide(accessibilityActivity, 3);
                        return;
                    } catch (Exception e3) {
                        SamsungPermissionUtil.LOG.error("Device not have AccessibilityInstalledServiceActivity, e: ", e3);
                        SettingsGuide.openSettings(accessibilityActivity);
                        return;
                    }
                } else {
                    SettingsGuide.openSettings(accessibilityActivity);
                    return;
                }
            case 20:
                BaseAdLoader.a((BaseAdLoader) receiver, (AdPayload) arg);
                return;
            case 21:
                PayloadHandler.handle((PayloadHandler) receiver, (Serializable) arg);
                return;
            case 22:
                MainRequestController.onRequestFloatingReady((MainRequestController) this.receiver, (RequestFloatingDialogFragment) this.arg);
                return;
            case 23:
                MyAccountFragment.dismissProgressDialog((MyAccountFragment) receiver, (ProgressDialog) arg);
                return;
            case 24:
                VerifySecurityQuestionPresenter.loadQuestionInfo((VerifySecurityQuestionPresenter) this.receiver, (VerifySecurityQuestionContract.V) this.arg);
                return;
            // Any selector outside 0 to 24 treats receiver as an address string and arg as its
            // Context.
            default:
                SmsMmsUtils.processAddress((String) receiver, (Context) arg);
                return;
            case 0:
                Activity argActivity = (Activity) this.receiver;
                ConsentCallback callback = (ConsentCallback) this.arg;
                // The consent action is built first; the same runnable is used whether it runs now
                // or after the wait.
                Runnable runnable = new ActionRunnable(argActivity, callback, 1);
                Logger2 logger = AdDirector.logger;
                logger.info("waitForRemoteConfigReady");
                // An earlier wait is cancelled and cleared before a new one can start, so its
                // action does not also run later.
                if (AdDirector.refreshTimer != null) {
                    AdDirector.refreshTimer.cancel();
                    AdDirector.refreshTimer = null;
                }
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                // If config is already initialized, the action runs synchronously on the current
                // thread and no timer is created.
                if (remoteConfigManager.initialized) {
                    logger.info("Remote config is already ready, no need to wait");
                    runnable.run();
                    return;
                }
                // Otherwise the timer checks every 500 ms for up to 5000 ms. Either readiness or
                // the timeout posts the action to the main handler, so the action runs when the
                // wait ends even if config never becomes ready.
                AdDirector.refreshTimer = new RemoteConfigWaitTimer(5000L, 500L, runnable);
                AdDirector.refreshTimer.start();
        }
    }

    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.receiver = obj;
        this.arg = obj2;
    }
}
