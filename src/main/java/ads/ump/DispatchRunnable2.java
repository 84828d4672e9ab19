/*
 * Runs one of many unrelated actions chosen by an int kind, with target and arg as untyped slots
 * that run() casts to the types that kind expects. Kind 0 is the consent timeout posted by
 * ConsentManager.requestUmp: it flags the shared UmpRequestState and then runs the caller's
 * timeout runnable. Other kinds store the advertising id, query purchases under CrashShield, open
 * system settings with a guide dialog, pass a cached sku list to a callback, or hand both values
 * to a static method on another class. A mismatch between kind and stored types surfaces only when
 * run() casts, as a ClassCastException.
 */
package ads.ump;

import android.adservices.topics.GetTopicsRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import app.banner.BannerAction;
import app.billing.PurchaseQueryHelper;
import crashshield.CrashShield;
import app.dispatch.ListResultDispatcher;
import app.permission.HuaweiPermissionUtil;
import app.permission.MiuiPermissionUtil;
import app.text.TextHandler;
import com.velvotra.director.AdDirector;
import com.applovin.impl.sdk.s_2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.a_2$k;
import com.inmobi.media.k2_2;
import com.inmobi.media.l5_2;
import com.inmobi.media.m2_2;
import com.inmobi.media.n9_2;
import com.inmobi.media.o9_2;
import com.inmobi.media.od_2;
import com.inmobi.media.x9_2;
import com.smaato.sdk.core.linkhandler.IntentLauncher;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.license.business.IabController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.main.MainNavigationConversationListActionDelegate;
import xyz.fenvaria.messenger.fragment.conversation.ConversationSwipeHelper;
import xyz.fenvaria.messenger.fragment.message.SmartReplyManager;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;
import xyz.fenvaria.messenger.presenter.VerifySecurityQuestionPresenter;
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationMuteReceiver;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Selects the branch; any value with no case of its own, such as 18, a negative number or
     * anything above 23, takes the default branch and must carry an Intent and a Context.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Arguments arrive in the order target, arg, kind; nothing is checked here, so a bad pairing
     * only fails when run() executes.
     */
    public DispatchRunnable2(final Object target, final Object arg, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Arrow cases do not fall through, so exactly one branch runs per call.
        switch (kind) {
            case 0 -> {
                var umpRequestState = (ConsentManager.UmpRequestState) target;
                Runnable wrappedFinalFinishRunnable = (Runnable) arg;
                ConsentManager.logger.info("Request ump timeout. Force call onError");
                // The flag is set before the runnable runs, so anything the runnable triggers
                // already sees the request as timed out.
                umpRequestState.timedOut = true;
                // The runnable is null when handleUmp starts a background refresh, and then the
                // timeout only sets the flag.
                if (wrappedFinalFinishRunnable != null) {
                    wrappedFinalFinishRunnable.run();
                }
            }
            case 1 -> {
                var info = (AdvertisingIdClient.Info) target;
                Runnable finalFinishRunnable = (Runnable) arg;
                // The id is stored in the static AdDirector.gaid before the finish runnable runs,
                // so that runnable can read it.
                AdDirector.gaid = info.getId();
                AdDirector.logger.info("Gaid: " + AdDirector.gaid);
                if (finalFinishRunnable != null) {
                    finalFinishRunnable.run();
                }
            }
            // Cases like this one only cast both values and pass them on to a static method of the
            // named class.
            case 2 -> s_2.c((s_2) target, (GetTopicsRequest) arg);
            case 3 -> ListResultDispatcher.dispatch((Integer) target, (List) arg);
            case 4 -> {
                var queryRunnable = (PurchaseQueryHelper) target;
                var userFinishRunnable = (Runnable) arg;
                PurchaseQueryHelper.Companion companion = PurchaseQueryHelper.Companion;
                // The query is skipped while CrashShield marks PurchaseQueryHelper as crashing. Any
                // Throwable inside goes to CrashShield instead of leaving run().
                if (!CrashShield.isObjectCrashing(PurchaseQueryHelper.class)) {
                    try {
                        // These checks throw for a null target or arg, and the catch below passes
                        // that to CrashShield like any other failure.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queryRunnable, "this$0");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userFinishRunnable, "$queryPurchaseHistoryRunnable");
                        // The product ids are copied into a new list, so later changes to
                        // productIds do not reach this query.
                        queryRunnable.queryPurchases("inapp", new ArrayList<>(queryRunnable.productIds),
                                userFinishRunnable);
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(th, PurchaseQueryHelper.class);
                    }
                }
            }
            case 5 -> {
                // The entry's key is the handler; its value is not read.
                var item = (Map.Entry) target;
                var event = (Event) arg;
                ((EventHandler) item.getKey()).handle(event);
            }
            case 6 -> InMobiBanner.a((InMobiBanner) target, (BannerAction) arg);
            case 7 -> a_2$k.a((com.inmobi.ads.controllers.a_2) target, (WeakReference) arg);
            case 8 -> com.inmobi.ads.controllers.d_2.y((com.inmobi.ads.controllers.d_2) target,
                    (AdMetaInfo) arg);
            case 9 -> com.inmobi.ads.controllers.e_2.u((com.inmobi.ads.controllers.e_2) target,
                    (od_2) arg);
            case 10 -> m2_2.a((k2_2) target, (l5_2) arg);
            case 11 -> x9_2.a((n9_2) target, (o9_2) arg);
            case 12 -> IntentLauncher.a((IntentLauncher) target, (Intent) arg);
            case 13 -> EventListenerNotifications.h((EventListenerNotifications) target,
                    (Consumer) arg);
            case 14 -> NativeAdRepository.r((ImageView) target, (Bitmap) arg);
            case 15 -> {
                var permissionUtil = (HuaweiPermissionUtil) target;
                var activity = (Activity) arg;
                // Throws NullPointerException for a null target before any intent is started.
                Objects.requireNonNull(permissionUtil);
                // If starting the usage access screen throws, the exception is logged and the
                // guide dialog below still opens.
                try {
                    final Intent intent =
                            new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Exception exception) {
                    HuaweiPermissionUtil.LOG.error("Exception", exception);
                }
                // Kind 16 passes false where this passes true; the message is
                // dialog_msg_find_and_enable formatted with the app name.
                CommonAnimGuideEnableDialogActivity.showGuide(activity, true,
                        activity
                                .getString(R.string.dialog_msg_find_and_enable,
                                        activity.getString(R.string.app_name)),
                        activity.getString(R.string.app_name));
            }
            case 16 -> {
                var permissionUtil = (MiuiPermissionUtil) target;
                var activity = (Activity) arg;
                Objects.requireNonNull(permissionUtil);
                // Unlike kind 15 there is no try block, so a failure to start the notification
                // settings screen leaves run() and the guide dialog is not shown.
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(localIntent);
                CommonAnimGuideEnableDialogActivity.showGuide(activity, false,
                        activity.getString(
                                R.string.dialog_msg_find_and_enable,
                                activity.getString(R.string.floating_notification)),
                        activity.getString(R.string.floating_notification));
            }
            case 17 -> {
                // The callback receives the controller's skuCache as it stands when run()
                // executes.
                var iabController = (IabController) target;
                ((IabController.SkuDetailsCallback) arg).onSkuDetails(iabController.skuCache);
            }
            case 19 -> TextHandler.handleText((TextHandler) target, (String) arg);
            case 20 -> MainNavigationConversationListActionDelegate
                    .onViewAction((View) target, (MainNavigationConversationListActionDelegate) arg);
            case 21 -> ConversationSwipeHelper.applyItems((List) target,
                    (ConversationSwipeHelper) arg);
            case 22 -> SmartReplyManager.showSuggestions((List) target, (SmartReplyManager) arg);
            case 23 -> VerifySecurityQuestionPresenter.applyLoadedQuestionInfo(
                    (VerifySecurityQuestionPresenter) target, (SecurityQuestionInfo) arg);
            default -> NotificationMuteReceiver
                    .handleMute((Intent) target, (Context) arg);
        }
    }
}
