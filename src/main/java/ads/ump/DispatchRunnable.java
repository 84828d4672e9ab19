/*
 * Puts many unrelated deferred calls behind one Runnable. The constructor stores an int selector
 * and an untyped target, and run() switches on the selector to cast the target to the class that
 * case expects and call into it. Each caller must pair a selector with a target of the matching
 * class, or the cast in run() throws ClassCastException. Selectors 0 to 28 each have their own
 * case except 18; 18 and every other value fall to the default, which treats the target as an
 * Application.
 */
package ads.ump;

import android.app.Application;
import android.os.SystemClock;
import android.webkit.WebView;

import com.velvotra.director.AdDirector;
import com.velvotra.director.ActivityHolder;
import com.facebook.appevents.FlushReason;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.inmobi.media.c0;
import com.inmobi.media.i8_2;
import com.inmobi.media.k6_2;
import com.inmobi.media.n6_2;
import com.inmobi.media.rb_2;
import com.inmobi.media.v9_2;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdViewModel$a;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.welvelix.license.business.IabController;
import com.welvelix.ui.activity.developer.DeveloperActivity;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$b;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import analytics.EventTracker;

import callbacks.AdPlayerViewCallbacks;
import callbacks.EventListenerCallbacks;

import crashshield.CrashShield;

import function.Action;

import playerstate.PlayerEvent;

import task.BackgroundTask;

import widget.ViewTask;

import xyz.fenvaria.messenger.activity.InitialLoadActivity;
import xyz.fenvaria.messenger.activity.compose.ComposeContactsProvider;
import xyz.fenvaria.messenger.activity.notification.ReplyLayoutInitializer;
import xyz.fenvaria.messenger.activity.passcode.PasscodePage;
import xyz.fenvaria.messenger.application.AdsAppDelegate;

// Runs one of several deferred actions on the given target, selected by type.
public final class DispatchRunnable implements Runnable {
    /**
     * Read once by run(). It picks both the cast applied to target and the action taken.
     */
    public final int type;
    /**
     * Held as Object so one class can carry any target. Its real type is checked only by the cast
     * in the chosen case.
     */
    public final Object target;

    public DispatchRunnable(final Object object, final int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public void run() {
        final int type = this.type;
        final Object target = this.target;
        // Each case returns right after its action, so one call runs exactly one action.
        switch (type) {
            case 28: {
                PasscodePage.showPasscode((PasscodePage) target);
                return;
            }
            case 27: {
                ReplyLayoutInitializer.initLayout((ReplyLayoutInitializer) target);
                return;
            }
            case 26: {
                ComposeContactsProvider.loadContacts((ComposeContactsProvider) target);
                return;
            }
            case 25: {
                InitialLoadActivity.startLoad((InitialLoadActivity) target);
                return;
            }
            case 24: {
                MRAIDPresenter.b((MRAIDPresenter) target);
                return;
            }
            case 23: {
                NativeAd$b.e((NativeAd) target);
                return;
            }
            case 22: {
                BackgroundTask.Helper.execute((BackgroundTask) target);
                return;
            }
            case 21: {
                UnityAdsImplementation.a((IUnityAdsTokenListener) target);
                return;
            }
            case 20: {
                final DeveloperActivity.RefreshCallback refreshCallback = (DeveloperActivity.RefreshCallback) target;
                // The refresh is skipped once the outer activity is destroyed, so the views of a
                // finished activity are not touched.
                if (!refreshCallback.this$0.isDestroyed()) {
                    refreshCallback.this$0.refreshViews();
                    return;
                }
                return;
            }
            case 19: {
                ((IabController.ProductInfoCallback) target).onError(IabController.BillingError.Misc);
                return;
            }
            case 17: {
                // A click is fed to the player state machine first. Only then does the view from
                // vastVideoPlayerViewReference get ON_CLICKED, and only if that reference still
                // yields a non-null view.
                final VastVideoPlayerPresenter$c presenterListener = (VastVideoPlayerPresenter$c) target;
                presenterListener.this$0.vastVideoPlayerStateMachine.onEvent(PlayerEvent.CLICKED);
                com.smaato.sdk.core.util.Objects.onNotNull((VastVideoAdPlayerView) presenterListener.this$0.vastVideoPlayerViewReference.get(), AdPlayerViewCallbacks.ON_CLICKED);
                return;
            }
            case 16: {
                ((VastVideoPlayerModel) target).c(VastBeaconEvent.SMAATO_VIEWABLE_IMPRESSION);
                com.smaato.sdk.core.util.Objects.onNotNull((VastVideoPlayer.EventListener) ((VastVideoPlayerModel) target).c.get(), EventListenerCallbacks.ON_VIEWABLE_IMPRESSION);
                return;
            }
            case 15: {
                ((RewardedAdViewModel$a) target).this$0.rewardedAdDelegate.showAd();
                return;
            }
            case 14: {
                ((NativeAdViewModel) target).launchPrivacyUrl();
                return;
            }
            case 13: {
                v9_2.a((v9_2) target);
                return;
            }
            case 12: {
                rb_2.c((rb_2) target);
                return;
            }
            case 11: {
                n6_2.b((n6_2) target);
                return;
            }
            case 10: {
                k6_2.b((k6_2) target);
                return;
            }
            case 9: {
                i8_2.a((i8_2) target);
                return;
            }
            case 8: {
                c0.c((Action) target);
                return;
            }
            case 7: {
                final ViewTask viewTask = (ViewTask) target;
                // With no listener set, the task ends without effect. Otherwise the listener
                // receives the view target, the view and a true flag.
                final ViewTask.Listener listener = viewTask.listener;
                if (listener != null) {
                    ((ViewTask.ListenerImpl) listener).onViewReady(viewTask.viewTarget, viewTask.view, true);
                    return;
                }
                return;
            }
            case 6: {
                ((CarouselLayoutManager) target).requestLayout();
                return;
            }
            case 5: {
                final FlushReason flushReason = (FlushReason) target;
                // Once CrashShield marks this class as crashing, flushes are skipped. A throwable
                // from the flush goes to CrashShield instead of escaping run().
                if (!CrashShield.isObjectCrashing(com.facebook.appevents.h_2.class)) {
                    try {
                        com.facebook.appevents.h_2.d(flushReason);
                    } catch (final Throwable t) {
                        CrashShield.handleThrowable(t, com.facebook.appevents.h_2.class);
                    }
                }
                return;
            }
            case 4: {
                com.applovin.impl.sdk.network.b.d((com.applovin.impl.sdk.network.b) target);
                return;
            }
            case 3: {
                com.applovin.impl.sdk.m_2.i((com.applovin.impl.sdk.m_2) target);
                return;
            }
            case 2: {
                com.applovin.impl.sdk.j_2.g((com.applovin.impl.sdk.j_2) target);
                return;
            }
            case 1: {
                com.applovin.impl.adview.a_2.d((WebView) target);
                return;
            }
            case 0: {
                final ConsentTask consentRequestListener = (ConsentTask) target;
                // A null ConsentTask skips only the analytics event; the request time below is
                // still updated. The task is cast to ActivityHolder to reach its activity, so a
                // ConsentTask that is not also an ActivityHolder throws here.
                if (consentRequestListener != null) {
                    final ActivityHolder activityHolder = (ActivityHolder) consentRequestListener;
                    EventTracker.getInstance().sendEvent("ump_disabled_status", AdDirector.collectConsentInfo(activityHolder.activity));
                }
                // elapsedRealtime counts time spent in deep sleep and ignores wall-clock changes,
                // so intervals measured against lastRequestTime stay correct.
                ConsentManager.lastRequestTime = SystemClock.elapsedRealtime();
                return;
            }
            default: {
                // Reached by selector 18 and by any value outside the listed cases. The target
                // must then be an Application, or the cast throws.
                AdsAppDelegate.syncContacts((Application) target);
            }
        }
    }
}
