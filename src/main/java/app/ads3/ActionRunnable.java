/*
 * Runs one deferred action chosen by an integer task id. Each instance holds a target, an argument
 * and the id, and run() casts the target and argument to the types that id needs before acting on
 * them. Most ids pass their two objects to a static helper in an ad or analytics SDK. The other
 * ids retry an ad load, decide and start the consent flow, log a Facebook app event, run executor
 * work, forward billing or network errors, or open a system settings screen and then show a guide.
 * The creator must pair each id with objects of the right types, because a wrong pairing fails
 * with a ClassCastException only when run() executes.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velvotra.core.AdManager;
import com.velvotra.core.ump.UmpConsentStatus;
import com.velvotra.director.AdDirector;
import com.velvotra.director.ActivityHolder;
import com.velvotra.director.UmpResultCallback;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.p9_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.m_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.messaging.ImageDownload;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.a_2$k;
import com.inmobi.media.ae_2;
import com.inmobi.media.ec_2;
import com.inmobi.media.g2_2;
import com.inmobi.media.gc_2;
import com.inmobi.media.od_2;
import com.inmobi.media.q9_2;
import com.inmobi.media.u6_2;
import com.inmobi.media.y0_2$c;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdViewModel$a;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.license.business.IabController;
import com.welvelix.message.network.NetworkException;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$c;

import app.callback.UmpTestConfig;
import app.concurrent.ErrorAwareExecutor;
import app.concurrent.SemaphoreExecutor;
import crashshield.CrashShield;
import app.dialog.ControlledDialogFragment;
import app.dialog.DialogController;
import app.eventlog.EventLogHelper;
import app.log.Logger2;
import callback.NumberLocationCallback;
import app.numberlocation.NumberLocationErrorHandler;
import app.permission.HuaweiPermissionUtil;
import app.permission.LegacyPermissionUtil;
import app.permission.MiuiPermissionUtil;
import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigKey;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager;
import analytics.EventTracker;
import ads.ump.ConsentCallback;
import ads.ump.ConsentManager;
import ads.ump.DispatchRunnable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Runs one of several deferred actions, selected by the task id.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Second operand of the action, cast to whatever the task id needs. It may be null where the
     * case allows it, as with the ConsentCallback in case 1.
     */
    public final Object argument;
    /**
     * Main object the action works on or calls into, cast per task id in run().
     */
    public final Object target;

    /**
     * The id is not checked here, so any value without a matching case runs the default branch.
     */
    public ActionRunnable(Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixed at construction and read once per run() to pick the case.
     */
    public final int taskId;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // Posted by AdRetryHelper.scheduleRetry, which raises retryCount right after
                // posting. The logged count is therefore one more than the count used for the
                // delay: the first retry waits with count 0 and logs 1.
                AdRetryHelper adRetryHelper = ((AdRetryHelper) this.target);
                AdRetryHelper.RetryCallback retryCallback = (AdRetryHelper.RetryCallback) this.argument;
                Objects.requireNonNull(adRetryHelper);
                AdRetryHelper.LOG.debug("==> retryAd, retriedTimes: " + adRetryHelper.retryCount);
                retryCallback.onRetry();
                break;
            }
            // Decides whether the consent (UMP) flow runs. A remote per-device test entry that
            // matches the GAID wins. Without one, the remote UmpEnabled flag decides, and it
            // defaults to whether the device looks like it is in the EEA.
            case 1: {
                Activity activity = ((Activity) this.target);
                ConsentCallback consentCallback = (ConsentCallback) this.argument;
                String consentInitializedGaid = AdDirector.gaid;
                UmpTestConfig uMPTestData = null;
                boolean isEeaUser = false;
                // A null GAID skips the test lookup, and the else-if also skips an empty one, so
                // both fall through to the EEA check.
                if (consentInitializedGaid == null) {
                    AdDirector.logger.debug("Gaid is null, don't get ump test data");
                } else if (!TextUtils.isEmpty(consentInitializedGaid)) {
                    RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                    ConfigKey umpTestKey = remoteConfigManager.buildKey("ads", "UmpTest");
                    ConfigObject remoteParameterGroup = null;
                    // Entries of the "ads/UmpTest" array are scanned in order, and the first entry
                    // whose "gaid" equals this device's GAID is used.
                    ConfigArray umpTestArray = remoteConfigManager.getJsonArray(umpTestKey, null);
                    if (umpTestArray != null) {
                        for (int i = 0; i < umpTestArray.length(); i++) {
                            JSONObject json = umpTestArray.jsonArray.optJSONObject(i);
                            // Array items that are not JSON objects become null and are skipped by
                            // the null check below.
                            remoteParameterGroup = json == null ? null : new ConfigObject(json, umpTestArray.conditionStore);
                            if (remoteParameterGroup != null && consentInitializedGaid.equals(remoteParameterGroup.reader.getString(remoteParameterGroup.json, "gaid", null))) {
                                UmpTestConfig uMPTestData2 = new UmpTestConfig();
                                uMPTestData2.debugEeaEnabled = remoteParameterGroup.getBoolean("debug_eea_enabled", false);
                                uMPTestData2.umpEnabled = remoteParameterGroup.getBoolean("ump_enabled", true);
                                uMPTestData = uMPTestData2;
                                break;
                            }
                        }
                    }
                }
                boolean umpEnabled = false;
                // Debug EEA mode turns on only when a matching test entry sets debug_eea_enabled;
                // otherwise it is reset to false.
                ConsentManager.debugEnabled = uMPTestData != null && uMPTestData.debugEeaEnabled;
                if (uMPTestData != null) {
                    umpEnabled = uMPTestData.umpEnabled;
                } else {
                    RemoteConfigManager remoteConfigManager2 = RemoteConfigManager.getInstance();
                    // A result cached by an earlier run is reused, so the country check below runs
                    // at most once while the cache holds a value.
                    Boolean bool = ConsentManager.cachedGdprApplies;
                    if (bool != null) {
                        isEeaUser = bool;
                    } else {
                        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                        // The SIM country is used first. When there is no telephony service or the
                        // ISO code is empty, the default locale's country is used instead.
                        String simCountryIso = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
                        if (TextUtils.isEmpty(simCountryIso)) {
                            simCountryIso = Locale.getDefault().getCountry();
                        }
                        // Upper-casing with Locale.US turns "de" into "DE" whatever the device
                        // locale, before the lookup in eeaCountryCodes. The result is cached for
                        // later runs.
                        isEeaUser = ConsentManager.eeaCountryCodes.contains(simCountryIso.toUpperCase(Locale.US));
                        ConsentManager.cachedGdprApplies = isEeaUser;
                    }
                    // With no remote value, the flag falls back to the EEA result, so a non-EEA
                    // device skips the consent flow by default.
                    umpEnabled = remoteConfigManager2.getBoolean(remoteConfigManager2.buildKey("ads", "UmpEnabled"), isEeaUser);
                }
                // With UMP off the callback completes at once (a null callback is allowed), yet
                // requestUmp and onConsentHandled still run.
                if (!umpEnabled) {
                    AdDirector.logger.debug("umpEnabled not enabled, just call callback.onNetworkRequestComplete and callback.onComplete");
                    if (consentCallback != null) {
                        consentCallback.onNetworkRequestComplete();
                        consentCallback.onComplete();
                    }
                    ActivityHolder activityHolder = new ActivityHolder(activity);
                    // One ActivityHolder is shared by both callbacks passed to requestUmp.
                    ConsentManager.requestUmp(activity, new DispatchRunnable(activityHolder, 0), new androidx.activity.g_2(activityHolder, 2));
                    AdManager.getInstance().onConsentHandled(activity);
                    return;
                }
                RemoteConfigManager remoteConfigManager3 = RemoteConfigManager.getInstance();
                // Defaults to true when the remote config has no value.
                boolean useLastConsentStatus = remoteConfigManager3.getBoolean(remoteConfigManager3.buildKey("ads", "UmpUseLastConsentStatusEnabled"), true);
                // Stores the flag in the "th_ump_config" preferences so it can be read later
                // outside remote config. apply() writes the change asynchronously.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("th_ump_config", 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("use_last_consent_status_enabled", useLastConsentStatus);
                    edit.apply();
                }
                // The status is read before handleUmp. If it is Unknown, a start event is sent and
                // that fact is passed on to UmpResultCallback.
                UmpConsentStatus consentStatus = ConsentManager.getConsentStatus2(activity);
                boolean isConsentUnknown = consentStatus == UmpConsentStatus.Unknown;
                if (isConsentUnknown) {
                    EventTracker.getInstance().sendEvent("th_ump_request_start", null);
                }
                ConsentManager.handleUmp(activity, new UmpResultCallback(consentCallback, activity, isConsentUnknown));
                break;
            }
            case 2:
                MaxFullscreenAdImpl.k((MaxFullscreenAdImpl) this.target, (String) this.argument);
                break;
            case 3:
                AppLovinAdServiceImpl.c((AppLovinAdServiceImpl) this.target, (p9_2) this.argument);
                break;
            // The target is the event name and the argument its parameter bundle. Each call builds
            // a new logger from the Facebook SDK's application context.
            case 4: {
                String eventName = (String) this.target;
                Bundle parameters = (Bundle) this.argument;
                // Skipped while CrashShield blocks EventLogHelper; any failure goes to CrashShield
                // instead of propagating.
                if (!CrashShield.isObjectCrashing(EventLogHelper.class)) {
                    try {
                        FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
                        Context applicationContext = FacebookSdk.getApplicationContext();
                        new com.facebook.appevents.k_2(applicationContext, null, null).f(eventName, parameters);
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(th, EventLogHelper.class);
                    }
                }
                break;
            }
            case 5: {
                // Hands the fetched settings to the waiting settings callback.
                FetchedAppSettingsManager.a_2 settingsCallback = (FetchedAppSettingsManager.a_2) this.target;
                m_2 appSettings = (m_2) this.argument;
                FetchedAppSettingsManager fetchedAppSettingsManager = FetchedAppSettingsManager.a;
                settingsCallback.a(appSettings);
                break;
            }
            case 6: {
                // Runs the wrapped task. An Exception is reported to the executor that owns the
                // handle and then rethrown, so the calling thread still sees it. Errors skip the
                // report.
                Runnable runnable = (Runnable) this.target;
                ErrorAwareExecutor.TaskHandle handle = (ErrorAwareExecutor.TaskHandle) this.argument;
                try {
                    runnable.run();
                    break;
                } catch (Exception e) {
                    ((ErrorAwareExecutor.TaskHandleImpl) handle).this$0.reportError(e);
                    throw e;
                }
            }
            case 7: {
                // The finally block releases the permit and then calls runNext even when the task
                // throws, so a failing task does not hold its permit. Releasing first leaves a
                // permit free when runNext is called.
                SemaphoreExecutor executor = (SemaphoreExecutor) this.target;
                Runnable runnable = (Runnable) this.argument;
                Objects.requireNonNull(executor);
                try {
                    runnable.run();
                    break;
                } finally {
                    executor.semaphore.release();
                    executor.runNext();
                }
            }
            case 8:
                UserMetadata.b((UserMetadata) this.target, (List) this.argument);
                break;
            case 9:
                ImageDownload.b((ImageDownload) this.target, (TaskCompletionSource) this.argument);
                break;
            case 10:
                CpuGaugeCollector.a((CpuGaugeCollector) this.target, (Timer) this.argument);
                break;
            case 11:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) this.target, (od_2) this.argument);
                break;
            case 12:
                a_2$k.b((com.inmobi.ads.controllers.a_2) this.target, (WeakReference) this.argument);
                break;
            case 13:
                com.inmobi.ads.controllers.e_2.j((com.inmobi.ads.controllers.e_2) this.target,
                        (InMobiAdRequestStatus) this.argument);
                break;
            case 14:
                ae_2.a((ae_2) this.target, this.argument);
                break;
            case 15:
                ec_2.a((ec_2) this.target, (gc_2) this.argument);
                break;
            case 16:
                q9_2.B((q9_2) this.target, (AdMetaInfo) this.argument);
                break;
            case 17:
                u6_2.a((u6_2) this.target, (g2_2) this.argument);
                break;
            case 18:
                y0_2$c.a((Context) this.target, (y0_2$c) this.argument);
                break;
            case 19:
                SmaatoSdkRepository.i((Consumer) this.target, (AdResponse) this.argument);
                break;
            case 20:
                // Shows the interstitial with the background color held by the view-model task.
                InterstitialAdViewModel$a viewModelTask = (InterstitialAdViewModel$a) this.target;
                Activity activity2 = (Activity) this.argument;
                viewModelTask.this$0.interstitialAdDelegate.showAd(activity2, viewModelTask.backgroundColor);
                break;
            case 21:
                // Starts the given intent from the given context. Android needs
                // FLAG_ACTIVITY_NEW_TASK on the intent when the context is not an Activity.
                Context context = (Context) this.target;
                Intent intent = (Intent) this.argument;
                int requestCode = CommonGuideDialogActivity.REQUEST_CODE;
                context.startActivity(intent);
                break;
            case 22:
                // Opens this app's notification settings page, then shows guide 36 over it.
                HuaweiPermissionUtil huaweiPermissionUtil = (HuaweiPermissionUtil) this.target;
                Activity activity3 = (Activity) this.argument;
                Logger2 huaweiLog = HuaweiPermissionUtil.LOG;
                Objects.requireNonNull(huaweiPermissionUtil);
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent2.putExtra("android.provider.extra.APP_PACKAGE", activity3.getPackageName());
                activity3.startActivity(intent2);
                CommonGuideDialogActivity.showGuide(activity3, 36);
                break;
            case 23: {
                // Opens this app's details page in system settings through a package URI, then
                // shows guide 37.
                MiuiPermissionUtil miuiPermissionUtil = (MiuiPermissionUtil) this.target;
                Activity activity4 = (Activity) this.argument;
                Logger2 miuiLog = MiuiPermissionUtil.LOG;
                Objects.requireNonNull(miuiPermissionUtil);
                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity4.getPackageName(), null));
                intent3.addCategory("android.intent.category.DEFAULT");
                activity4.startActivity(intent3);
                CommonGuideDialogActivity.showGuide(activity4, 37);
                break;
            }
            case 24: {
                // Launches a fixed security app through its launcher intent, then shows guide 64.
                // If that app is not installed the intent is null and nothing happens; any
                // exception is logged and not rethrown.
                LegacyPermissionUtil legacyPermissionUtil = (LegacyPermissionUtil) this.target;
                Activity activity5 = (Activity) this.argument;
                Logger2 legacyLog = LegacyPermissionUtil.LOG;
                Objects.requireNonNull(legacyPermissionUtil);
                try {
                    Intent launchIntentForPackage = activity5.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
                    if (launchIntentForPackage != null) {
                        activity5.startActivity(launchIntentForPackage);
                        CommonGuideDialogActivity.showGuide(activity5, 64);
                        break;
                    }
                } catch (Exception e2) {
                    legacyLog.error(null, e2);
                    break;
                }
                break;
            }
            case 25: {
                DialogController controller = (DialogController) this.target;
                ControlledDialogFragment fragment = (ControlledDialogFragment) this.argument;
                Logger2 controllerLog = DialogController.LOG;
                Objects.requireNonNull(controller);
                if (!fragment.isDetached() && fragment.getContext() != null) {
                    String fragmentTag = fragment.dialogTag;
                    if (fragmentTag != null) {
                        fragmentTag.equals(controller.currentTag);
                    }
                }
                break;
            }
            case 26: {
                // Passes the billing error straight to the product-info callback.
                IabController.ProductInfoCallback productInfoCallback = (IabController.ProductInfoCallback) this.target;
                IabController.BillingError billingError = (IabController.BillingError) this.argument;
                productInfoCallback.onError(billingError);
                break;
            }
            case 27: {
                // Wraps the HTTP response message in a NetworkException with code -6. The callback
                // must also be a NumberLocationErrorHandler or the cast fails.
                NumberLocationCallback callback = (NumberLocationCallback) this.target;
                Response response = (Response) this.argument;
                ((NumberLocationErrorHandler) callback).handleError(new NetworkException(-6, response.message()));
                break;
            }
            case 28:
                ShowOperationState.a((ShowOperationState) this.target, (UnityAds.UnityAdsShowCompletionState) this.argument);
                break;
            // Handles every id with no case of its own, including 29 and any value out of range.
            default:
                BaseAdLoader$c.b((BaseAdLoader) this.target, (DownloadRequest) this.argument);
                break;
        }
    }
}
