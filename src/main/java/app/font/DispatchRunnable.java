/*
 * Packs many unrelated callbacks into one Runnable type: an integer id picks the branch in run,
 * and the target and argument are kept as plain Object and cast inside that branch. A caller must
 * therefore pair each id with objects of the matching types, or run throws a ClassCastException.
 * Many branches only forward the pair to a static helper. Others do their work inline: advertising
 * id lookup, detection of optional library classes, opening a vendor battery screen, opening a
 * market URL, acknowledging purchases, and handling a license purchase query. All three fields are
 * final, so an instance always repeats the same action.
 */
package app.font;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.android.billingclient.api.Purchase;
import com.velvotra.core.AdsCore;
import com.velvotra.director.AdDirector;
import com.applovin.impl.a7_2;
import com.applovin.impl.gc_2;
import com.applovin.impl.p9_2;
import com.applovin.impl.tb_2;
import com.applovin.impl.wq;
import com.applovin.impl.xq;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.ktx.StorageKt$a;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q9_2;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.activity.MarketUrlRedirectActivity;
import com.welvelix.license.business.IabController;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import ads.ump.DispatchRunnable2;
import app.ads2.ListenerAdapter;
import app.ads4.AdLoadController;
import app.ads4.AdLoadController$DelayTimer;
import common.AppContext;
import app.log.Logger2;
import app.permission.HuaweiPermissionUtil;
import app.permission.MiuiPermissionUtil;
import app.permission.SamsungPermissionUtil;
import util.AppInfo;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import kotlinx.coroutines.channels.ProducerScope;
import dialog.NumberLocationDialog;
import helpers.DelayedRunnable;
import billing.ProductInfo;
import contract.LicenseUpgradeView;
import requests.PendingRequest;
import requests.RequestManager;

import xyz.fenvaria.messenger.api.entity.LoginResponse;
import xyz.fenvaria.messenger.api.implementation.ActivateActivity;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.fragment.SearchFragment;
import xyz.fenvaria.messenger.fragment.message.MessageRequestHelper;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

public final class DispatchRunnable implements Runnable {

    /**
     * Picks the branch in run; it never changes after construction.
     */
    public final int id;

    public final Object target;

    /**
     * Second operand of the chosen branch; its real type depends on id and is checked only by the
     * cast in run.
     */
    public final Object argument;

    /**
     * Parameters come in the order target, argument, id, which differs from the field order.
     */
    public DispatchRunnable(Object target, Object argument, int id) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    // Runs the action selected by id on the stored target and argument.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                ((FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 1:
                // Looks up the advertising id info for this context, then runs the given
                // continuation on the main thread.
                Context context = (Context) this.target;
                Runnable runnable = (Runnable) this.argument;
                Logger2 directorLog = AdDirector.logger;
                try {
                    // getAdvertisingIdInfo blocks and must not be called on the main thread, so
                    // this branch needs a background thread. The result is handed back through
                    // AppContext.mainHandler.
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // On success, a DispatchRunnable2 with id 1 receives both the info and the
                    // continuation.
                    AppContext.mainHandler.post(new DispatchRunnable2(advertisingIdInfo, runnable, 1));
                    return;
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    AdDirector.logger.error(null, e);
                    // On failure the continuation still runs on the main handler, only without the
                    // info, so the caller is not left waiting; a null continuation is skipped.
                    if (runnable != null) {
                        AppContext.mainHandler.post(runnable);
                        return;
                    }
                    return;
                }
            case 2:
                AdLoadController$DelayTimer delayTimer = (AdLoadController$DelayTimer) this.target;
                AdsCore.AdInfo info = (AdsCore.AdInfo) this.argument;
                // The timer only carries its outer controller, and the ad info is passed through
                // to it unchanged.
                AdLoadController.onDelayFinished(delayTimer.this$0, info);
                return;
            // Cases 3 to 7 do no work here: each forwards target and argument to a static helper
            // that takes the same pair.
            case 3:
                a7_2.a_2.a((a7_2.a_2) this.target, (a7_2) this.argument);
                return;
            case 4:
                gc_2.p((AppLovinAdVideoPlaybackListener) this.target, (AppLovinAd) this.argument);
                return;
            case 5:
                p9_2.d((com.applovin.impl.adview.g_2) this.target, (Runnable) this.argument);
                return;
            case 6:
                tb_2.h((tb_2) this.target, (AppLovinAd) this.argument);
                return;
            case 7:
                wq.a_2.h((wq.a_2) this.target, (xq) this.argument);
                return;
            case 8:
                RequestManager.Callback callback = (RequestManager.Callback) this.target;
                PendingRequest pendingRequest = (PendingRequest) this.argument;
                int count = PendingRequest.instanceCount;
                // These checks throw if either captured value is null, before any result is
                // delivered.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pendingRequest, "this$0");
                ((RequestManager.ResultCallback) callback).onResult(pendingRequest.requestCode, pendingRequest.resultCode, pendingRequest.data);
                return;
            case 9:
                Context context2 = (Context) this.target;
                com.facebook.appevents.k_2 eventsLogger = (com.facebook.appevents.k_2) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context2, "$context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventsLogger, "$logger");
                // Records which optional library classes are present: each class found sets its
                // key in the bundle to 1 and sets the bit at the same position as in the two
                // parallel arrays.
                Bundle bundle = new Bundle();
                String[] kitClasses = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] kitKeys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int index = 0;
                int bitmask = 0;
                while (true) {
                    int nextIndex = index + 1;
                    String className = kitClasses[index];
                    String key = kitKeys[index];
                    try {
                        // Class.forName only tests presence; a missing class leaves both the key
                        // and the bit unset.
                        Class.forName(className);
                        bundle.putInt(key, 1);
                        // For example, if only the first and third classes load, bitmask becomes 1
                        // | 4 = 5.
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException unused) {
                        // The kit is not included.
                    }
                    // nextIndex exceeds 10 only after index 10, the last of the 11 entries, has
                    // been checked.
                    if (nextIndex > 10) {
                        SharedPreferences sharedPreferences = context2.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                        // The mask is stored and the event logged only when the mask differs from
                        // the stored one, so it fires once per change in the classes present. With
                        // no class present, the mask 0 equals the default 0, and nothing is logged
                        // or stored.
                        int storedBitmask = sharedPreferences.getInt("kitsBitmask", 0);
                        if (storedBitmask != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                            eventsLogger.h("fb_sdk_initialize", null, bundle);
                            return;
                        }
                        return;
                    }
                    index = nextIndex;
                }
            case 10:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Reports the job as done, with no reschedule requested.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            // Cases 11 to 16 forward their pair to static helpers unchanged.
            case 11:
                AppStartTrace.j((AppStartTrace) this.target, (TraceMetric.Builder) this.argument);
                return;
            case 12:
                StorageKt$a.i((ProducerScope) this.target, (StorageTask.SnapshotBase) this.argument);
                return;
            case 13:
                q9_2.y((q9_2) this.target, (AdMetaInfo) this.argument);
                return;
            case 14:
                SmaatoSdkRepository.l((Consumer) this.target, (Throwable) this.argument);
                return;
            case 15:
                AdQualityViolationReporter.a((AdQualityViolationReporter) this.target, (String) this.argument);
                return;
            case 16:
                VastElementView.g((VastElementView) this.target, (String) this.argument);
                return;
            case 17:
                HuaweiPermissionUtil huaweiPermissionUtil = (HuaweiPermissionUtil) this.target;
                Activity huaweiActivity = (Activity) this.argument;
                Logger2 huaweiLog = HuaweiPermissionUtil.LOG;
                // Opens the vendor settings first, then shows the guide dialog on the same
                // activity with code 21.
                huaweiPermissionUtil.openPermissionSettings(huaweiActivity);
                CommonGuideDialogActivity.showGuide(huaweiActivity, 21);
                return;
            case 18:
                MiuiPermissionUtil miuiPermissionUtil = (MiuiPermissionUtil) this.target;
                Activity miuiActivity = (Activity) this.argument;
                Logger2 miuiLog = MiuiPermissionUtil.LOG;
                miuiPermissionUtil.openPermissionEditor(miuiActivity, 34);
                return;
            case 19:
                SamsungPermissionUtil samsungPermissionUtil = (SamsungPermissionUtil) this.target;
                Activity activity2 = (Activity) this.argument;
                Logger2 samsungLog = SamsungPermissionUtil.LOG;
                // Throws NullPointerException here if the util is null, before any screen is
                // opened.
                Objects.requireNonNull(samsungPermissionUtil);
                try {
                    // Tries the first package, then the second; if neither is installed, it only
                    // logs an error. An exception from the lookup or from starting the activity is
                    // caught and logged, so a failure here does not stop the delayed step below.
                    if (AppInfo.isAppInstalled(AppContext.context, "com.samsung.android.lool")) {
                        Intent intent2 = new Intent("com.samsung.android.sm.ACTION_BATTERY");
                        intent2.setClassName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
                        activity2.startActivity(intent2);
                    } else if (AppInfo.isAppInstalled(AppContext.context, "com.samsung.android.sm")) {
                        Intent intent3 = new Intent("com.samsung.android.sm.ACTION_APPLOCKING_VIEW");
                        intent3.setClassName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity");
                        activity2.startActivity(intent3);
                    } else {
                        SamsungPermissionUtil.LOG.error("Unknown Samsung,can not know how to open BatteryManager", null);
                    }
                } catch (Exception e2) {
                    SamsungPermissionUtil.LOG.error("SamsungPermissionUtil open BatteryManager failed", e2);
                }
                // Runs whatever happened above, 200 ms later on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(activity2, 1), 200L);
                return;
            case 20:
                MarketUrlRedirectActivity.RedirectListener redirectListener = (MarketUrlRedirectActivity.RedirectListener) this.target;
                String str = (String) this.argument;
                MarketUrlRedirectActivity marketUrlRedirectActivity = redirectListener.activity;
                Logger2 marketLog = MarketUrlRedirectActivity.LOG;
                Objects.requireNonNull(marketUrlRedirectActivity);
                // The string becomes the data URI of a VIEW intent, and the flag is added before
                // the start.
                Uri parse = Uri.parse(str);
                Intent intent4 = new Intent("android.intent.action.VIEW", parse);
                intent4.addFlags(268435456);
                try {
                    marketUrlRedirectActivity.startActivity(intent4);
                } catch (ActivityNotFoundException e3) {
                    MarketUrlRedirectActivity.LOG.error("Exception when open url", e3);
                }
                redirectListener.activity.finish();
                return;
            case 22:
                IabController iabController = (IabController) this.target;
                // The unchecked cast assumes every element is a String.
                List<String> tokens = (List<String>) this.argument;
                Logger2 iabLog = IabController.LOG;
                Objects.requireNonNull(iabController);
                for (String token : tokens) {
                    // Each token gets a new listener, built from that token and id 4, which
                    // receives its acknowledgement result.
                    ListenerAdapter listenerAdapter = new ListenerAdapter(token, 4);
                    // A null token throws and ends the loop: tokens before it have already been
                    // sent for acknowledgement, and the rest are not.
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    com.android.billingclient.api.AcknowledgePurchaseParams params = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                    iabController.billingClient.acknowledgePurchase(params, listenerAdapter);
                }
                return;
            case 23:
                LicenseUpgradePresenter.QueryListener queryListener = (LicenseUpgradePresenter.QueryListener) this.target;
                ProductInfo inventory = (ProductInfo) this.argument;
                // With no view attached, returns before touching the dialog, so nothing is shown.
                LicenseUpgradeView view = (LicenseUpgradeView) queryListener.this$0.getView();
                if (view == null) {
                    return;
                }
                view.dismissLoadingDialog();
                // The loading dialog is dismissed before this check, so a null inventory only logs
                // and stops.
                if (inventory == null) {
                    LicenseUpgradePresenter.logger.info("user inventory should not be null");
                    return;
                }
                List<Purchase> list2 = inventory.inAppPurchases;
                // In-app purchases take priority over subscriptions, and only the first purchase
                // of the chosen list is handled.
                if (list2 != null && !list2.isEmpty()) {
                    LicenseUpgradePresenter.logger.info("==> go to handleIabProInAppPurchaseInfo");
                    LicenseUpgradePresenter.handleIabProInAppPurchase(queryListener.this$0, list2.get(0));
                    return;
                }
                List<Purchase> list3 = inventory.subsPurchases;
                if (list3 != null && !list3.isEmpty()) {
                    LicenseUpgradePresenter.logger.info("==> go to SubsPurchases check handleIabProSubPurchaseInfo");
                    LicenseUpgradePresenter.handleIabProSubPurchase(queryListener.this$0, list3.get(0));
                    return;
                }
                // Reached only when both lists are null or empty.
                view.showNoProPurchasedToast(true);
                return;
            case 24:
                ActivateActivity.onLoginResponse((ActivateActivity) this.target, (LoginResponse) this.argument);
                return;
            case 25:
                ScheduledMessagesFragment.showKeyboard((EditText) this.target, (ScheduledMessagesFragment) this.argument);
                return;
            case 26:
                SearchFragment.performSearch((SearchFragment) this.target, (Handler) this.argument);
                return;
            case 27:
                MessageRequestHelper.showNumberLocationDialog((NumberLocationDialog) this.target, (androidx.fragment.app.FragmentActivity) this.argument);
                return;
            // Any id without its own case runs this branch, including 21, any id above 27 and any
            // negative id.
            default:
                DataSource.updateConversation((Context) this.target, (Conversation) this.argument);
                return;
        }
    }
}
