/*
 * A Runnable that holds one target object and an integer variant, so one class can stand for many
 * deferred actions. The variant is fixed at construction. run casts the target to the type that
 * variant expects and triggers one action on it, in most cases a static method that takes the
 * target. A target of the wrong type for its variant throws ClassCastException when run is called,
 * not when the object is built.
 */
package androidx.activity;

import androidx.appcompat.widget.f1_2;

import com.velvotra.director.AdDirector;
import com.velvotra.director.ActivityHolder;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.sdk.j_2;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.textfield.n_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.inmobi.ads.controllers.e_2;
import com.inmobi.media.i8_2;
import com.inmobi.media.k6_2;
import com.inmobi.media.rb_2;
import com.inmobi.media.u2_2;
import com.inmobi.media.ub_2;
import com.inmobi.media.v9_2;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.unity3d.services.banners.BannerView;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$b;
import com.vungle.ads.internal.util.ActivityManager;

import ads.ump.ConsentManager;
import ads.ump.ConsentTask;

import analytics.EventTracker;

import jobs.JobRunner;

import metrics.MetricsPayload;

import player.PlayerViewActions;

import java.util.List;

import xyz.fenvaria.messenger.activity.main.MainNavigationConversationListActionDelegate;
import xyz.fenvaria.messenger.activity.main.MainOnStartDelegate;
import xyz.fenvaria.messenger.api.implementation.ActivateActivity;

public final class g_2 implements Runnable {
    /**
     * Chooses the switch branch in run. It is final, so one instance always performs the same
     * action.
     */
    public final int b_4;
    /**
     * The object the chosen action works on. The type it must have depends on b_4.
     */
    public final Object c;

    public g_2(Object target, int varient) {
        this.b_4 = varient;
        this.c = target;
    }
    @Override
    public final void run() {
        switch (this.b_4) {
            case 0:
                ((ComponentActivity)this.c).invalidateMenu();
                return;
            case 1:
                ((f1_2)this.c).c(false);
                return;
            case 2:
                ConsentTask targetActivity = (ConsentTask) this.c;
                boolean debugEnabled = ConsentManager.debugEnabled;
                // A null target skips the event. Otherwise the target must also be an
                // ActivityHolder, and its activity supplies the consent info sent with the
                // ump_disabled_status event.
                if (targetActivity!=null) {
                    ActivityHolder activity = (ActivityHolder) targetActivity;
                    EventTracker.getInstance().sendEvent("ump_disabled_status",  AdDirector.collectConsentInfo(activity.activity));
                }
                return;
            case 3:
                MaxAdViewImpl.i((MaxAdViewImpl)((MaxAdViewImpl)this.c));
                return;
            case 4:
                // In cases with a static call, the target is the only argument, so the called
                // method acts on that instance.
                j_2.n((j_2)((j_2)this.c));
                return;
            case 5:
                MaxNativeAdView.c((MaxNativeAdView)((MaxNativeAdView)this.c));
                return;
            case 7:
                n_2 initialPageRunnable  = (n_2) this.c;
                // Reads whether the popup list is showing and passes that to v before storing it
                // in m. While v runs, m still holds the value from the previous run.
                boolean isListShowing = initialPageRunnable.h.isPopupShowing();
                initialPageRunnable.v(isListShowing);
                initialPageRunnable.m = isListShowing;
                return;
            case 8:
                AppStartTrace.h((AppStartTrace)((AppStartTrace)this.c));
                return;
            case 9:
                e_2.n((e_2)((e_2)this.c));
                return;
            case 10:
                i8_2.e((i8_2)((i8_2)this.c));
                return;
            case 11:
                k6_2.e((k6_2)((k6_2)this.c));
                return;
            case 12:
                rb_2.b((rb_2)((rb_2)this.c));
                return;
            case 13:
                ((u2_2.b)null).a((List)this.c);
                return;
            case 14:
                ub_2.a((ub_2)((ub_2)this.c));
                return;
            case 15:
                v9_2.b((v9_2)((v9_2)this.c));
                return;
            case 16:
                ExpirationBasedDnsResourceCache.a((ExpirationBasedDnsResourceCache)((ExpirationBasedDnsResourceCache)this.c));
                return;
            case 17:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner)((ProcessLifecycleOwner)this.c));
                return;
            case 18:
                ((RewardedCsmAdLoader)this.c).loadAd();
                return;
            case 19:
                // Passes two things to Objects.onNotNull: the view held by the outer presenter's
                // reference, which may be null, and the PlayerViewActions.onPlayerView action.
                Objects.onNotNull((VastVideoAdPlayerView)((VastVideoPlayerPresenter$c)this.c).this$0.vastVideoPlayerViewReference.get(), PlayerViewActions.onPlayerView);
                return;
            case 20:
                VastElementView.b((VastElementView)((VastElementView)this.c));
                return;
            case 21:
                ProgressDialogFragment dialogFragment = (ProgressDialogFragment) this.c;
                int showCount = ProgressDialogFragment.showCount;
                // getActivity returns null once the fragment is detached, and dismissSafely
                // receives that value as it is.
                dialogFragment.dismissSafely(dialogFragment.getActivity());
                return;
            case 22:
                BannerView.a((BannerView)((BannerView)this.c));
                return;
            case 23:
                // Here the target is a MetricsPayload handed to AnalyticsClient, not an instance
                // of the class that owns the method.
                AnalyticsClient.c((MetricsPayload)((MetricsPayload)this.c));
                return;
            case 24:
                JobRunner.Tasks.start((JobRunner)((JobRunner)this.c));
                return;
            case 25:
                NativeAd$b.c((NativeAd)((NativeAd)this.c));
                return;
            case 26:
                ActivityManager.b((ActivityManager)((ActivityManager)this.c));
                return;
            case 27:
                MainNavigationConversationListActionDelegate.Actions.runAction((MainNavigationConversationListActionDelegate)((MainNavigationConversationListActionDelegate)this.c));
                return;
            case 28:
                MainOnStartDelegate.onStartDelayed((MainOnStartDelegate)((MainOnStartDelegate)this.c));
                return;
            // Every variant without its own case arrives here, so such a variant is treated as an
            // ActivateActivity target.
            default:
                ActivateActivity.checkActivation((ActivateActivity)((ActivateActivity)this.c));
                return;


        }
    }
}
