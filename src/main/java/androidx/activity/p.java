/*
 * Runs one of many short actions against a stored target object, chosen by an integer tag, so that
 * a single Runnable class can stand in for many posted tasks. The constructor stores the target
 * and the tag, and run() casts the target to the type that tag expects and then calls one method
 * on it or a static helper of its class. Tags 1 through 28 each select a specific action, and any
 * other value falls to the default branch. Nothing checks at construction time that the tag and
 * target agree, so a mismatch only shows up as a ClassCastException when run() executes.
 */
package androidx.activity;

import android.app.Activity;
import android.util.Log;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.f;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.e_2;
import com.inmobi.media.k6_2;
import com.inmobi.media.p1_2;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler$a;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.welvelix.ui.activity.ProPromotionActivity;
import com.vungle.ads.internal.VungleInitializer;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.pro.purchase.ProLicenseController;
import app.log.Logger2;
import common.AppContext;
import sdkinit.SdkInitCallback;
import platform.PlatformActivity;
import platform.PlatformActivity$Callbacks;
import app.remoteconfig.FrcHelper;
import scheduling.ScheduledTask;
import ads2.ActivityHelper;
import ads2.UiLog;
import widget.AccessibleView;
import widget.AccessibleViews;

import xyz.fenvaria.messenger.activity.AccountPurchaseActivity;
import xyz.fenvaria.messenger.activity.main.MainResultHandler;
import xyz.fenvaria.messenger.activity.share.QuickSharePage;
import xyz.fenvaria.messenger.api.implementation.LoginActivity;
import xyz.fenvaria.messenger.fragment.NewContactListFragment;
import xyz.fenvaria.messenger.fragment.camera.Camera2BasicFragment;
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;

// Runnable that performs one of several actions, chosen by b_4, on c_3.
public final class p implements Runnable {
    // Selects which action run() performs.
    public final int b_4;
    // Object the action operates on.
    public final Object c_3;

    /**
     * The target comes first and the tag second; the caller must pair each tag with a target of
     * the type its case casts to.
     */
    public p(Object obj, int i) {
        this.b_4 = i;
        this.c_3 = obj;
    }

    @Override
    public final void run() {
        // Each case returns right after its action, so no case falls through into the next.
        switch (this.b_4) {
            case 1:
                AccessibleView this_apply = (AccessibleView) this.c_3;
                Set<String> set = AccessibleViews.trackedNames;
                // If the target is null, this throws NullPointerException with the message
                // "$this_apply" before any event is sent.
                kotlin.jvm.internal.Intrinsics.checkNotNull(this_apply, "$this_apply");
                // 128 is AccessibilityEvent.TYPE_VIEW_HOVER_ENTER, so the view reports a
                // hover-enter accessibility event.
                this_apply.sendAccessibilityEvent(128);
                return;
            case 2:
                ((androidx.emoji2.text.l_2.b) this.c_3).c();
                return;
            case 3:
                com.applovin.exoplayer2.ui.d_2.u((com.applovin.exoplayer2.ui.d_2) this.c_3);
                return;
            case 4:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) this.c_3);
                return;
            case 5:
                com.applovin.impl.sdk.d_2.a((com.applovin.impl.sdk.d_2) this.c_3);
                return;
            case 6:
                ((f) this.c_3).t(true);
                return;
            case 7:
                ((TextInputLayout) this.c_3).getEditText().requestLayout();
                return;
            case 8:
                FirebaseMessaging.i((FirebaseMessaging) this.c_3);
                return;
            case 9:
                e_2.a_2 request = (e_2.a_2) this.c_3;
                // If the request is null, this throws NullPointerException before anything is
                // logged.
                Objects.requireNonNull(request);
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + request.a.getAction() + " finishing.");
                // This is called only after the warning is logged, so the timeout is recorded
                // before the request is acted on.
                request.a();
                return;
            case 10:
                com.inmobi.ads.controllers.d_2.B((com.inmobi.ads.controllers.d_2) this.c_3);
                return;
            case 11:
                k6_2.c((k6_2) this.c_3);
                return;
            case 12:
                p1_2.d((p1_2) this.c_3);
                return;
            case 13:
                ((AppBackgroundAwareHandler$a) this.c_3).this$0.unpauseAction();
                return;
            case 14:
                SmaatoSdkViewModel.b((SmaatoSdkViewModel) this.c_3);
                return;
            case 15:
                ((MraidInteractor) this.c_3).handleVisibilityParamsCheck();
                return;
            case 16:
                final Activity activity = (Activity) this.c_3;
                Logger2 logger2 = UiLog.logger;
                ActivityHelper.refresh(activity);
                return;
            case 17:
                CountDownLatch countDownLatch = (CountDownLatch) this.c_3;
                Logger2 frcLogger = FrcHelper.logger;
                try {
                    // This blocks the thread running this task for up to 15 seconds. A true result
                    // means the latch reached zero in time, and the case then ends with no further
                    // action.
                    if (countDownLatch.await(15L, TimeUnit.SECONDS)) {
                        return;
                    }
                    // This is reached only on timeout: the latch was still above zero after 15
                    // seconds.
                    FrcHelper.logger.warn("timeout after 15 s");
                    // The false completion is posted to the main handler, so the callback runs on
                    // that handler's thread rather than on the thread that waited.
                    AppContext.mainHandler.post(() -> FrcHelper.onFetchComplete(false));
                    return;
                } catch (InterruptedException e) {
                    FrcHelper.logger.error(null, e);
                    return;
                }
            case 18:
                ProLicenseController.PurchaseCallback purchaseCallback = (ProLicenseController.PurchaseCallback) this.c_3;
                // A null callback makes this case do nothing.
                if (purchaseCallback != null) {
                    // Any non-null callback must be a PurchaseCallbackImpl; any other
                    // implementation throws ClassCastException here.
                    ProPromotionActivity.PurchaseCallbackImpl promotionCallback = (ProPromotionActivity.PurchaseCallbackImpl) purchaseCallback;
                    // The loading state is ended before the failure message is shown.
                    promotionCallback.endLoadingIabPriceInfo();
                    promotionCallback.showLoadIabProSkuFailedMessage();
                }
                return;
            case 19:
                PlatformActivity$Callbacks.onHostReady((PlatformActivity) this.c_3);
                return;
            case 20:
                VungleInitializer.a((SdkInitCallback) this.c_3);
                return;
            case 21:
                ScheduledTask.execute((ScheduledTask) this.c_3);
                return;
            case 22:
                AccountPurchaseActivity.applyPendingUpdate((AccountPurchaseActivity) this.c_3);
                return;
            case 23:
                MainResultHandler.handlePendingResult((MainResultHandler) this.c_3);
                return;
            case 24:
                QuickSharePage.refreshPage((QuickSharePage) this.c_3);
                return;
            case 25:
                LoginActivity.continueLogin((LoginActivity) this.c_3);
                return;
            case 26:
                NewContactListFragment.reloadContacts((NewContactListFragment) this.c_3);
                return;
            case 27:
                Camera2BasicFragment.CaptureTask.runTask((Camera2BasicFragment.CaptureTask) this.c_3);
                return;
            case 28:
                CreateNewMessageListFragment.refreshNewMessageList((CreateNewMessageListFragment) this.c_3);
                return;
            // Any tag outside 1–28, including 0 and negative values, lands here and requires a
            // MessageListFragment target.
            default:
                MessageListFragment.refreshMessageList((MessageListFragment) this.c_3);
                return;
        }
    }
}
