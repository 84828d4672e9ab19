/*
 * Lets one Runnable class stand in for many posted actions. The constructor fixes kind and target,
 * and run switches on kind, casts target to the type that case expects, and calls a single handler
 * with it. A kind that doesn't match the target's type fails with ClassCastException when run
 * executes, not at construction. Kinds 0 to 28 have their own cases; any other value, negative
 * ones included, falls to the GlobalSettingFragment handler. Only kind 18 carries logic of its own
 * here.
 */
package app.callback;

import android.content.Context;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.inmobi.media.a9_2;
import com.inmobi.media.c3_2;
import com.inmobi.media.ie_2;
import com.inmobi.media.m1_2;
import com.inmobi.media.p1_2;
import com.inmobi.media.q9_2;
import com.inmobi.media.we_2;
import com.inmobi.media.z6_2;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity$b;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.lang.ref.WeakReference;

import analytics.EventTracker;

import workers.DeferredTaskHost;
import workers.ScheduledTaskHost;

import xyz.fenvaria.messenger.activity.LandingActivity;
import xyz.fenvaria.messenger.activity.main.MainNavigationConversationListActionDelegate;
import xyz.fenvaria.messenger.activity.notification.MarshmallowReplyActivity;
import xyz.fenvaria.messenger.fragment.ContactListFragment;
import xyz.fenvaria.messenger.fragment.SearchFragment;
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment;
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment;

/**
 * Runs one of several posted actions; kind selects the action and target is what it runs on.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Picks the case in run; it cannot change after construction.
     */
    public final int kind;
    /**
     * Receiver or argument for the chosen case; its runtime type must match that case's cast.
     */
    public final Object target;

    public DispatchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AppOpenAdsActivity) target).onFailedToShowAppOpenAds();
                return;
            case 1:
                com.applovin.impl.sdk.j_2.p((com.applovin.impl.sdk.j_2) target);
                return;
            case 2:
                MaxAdPlacer.b((MaxAdPlacer) target);
                return;
            case 3:
                AppStartTrace.k((AppStartTrace) target);
                return;
            case 4:
                com.inmobi.ads.controllers.d_2.z((com.inmobi.ads.controllers.d_2) target);
                return;
            case 5:
                // The target is passed as a raw WeakReference, so its referent type is not checked
                // here.
                a9_2.b((WeakReference) target);
                return;
            case 6:
                c3_2.a((c3_2) target);
                return;
            case 7:
                // Here target is any Context, not an owning object.
                ie_2.d((Context) target);
                return;
            case 8:
                m1_2.a((m1_2) target);
                return;
            case 9:
                p1_2.f((p1_2) target);
                return;
            case 10:
                q9_2.C((q9_2) target);
                return;
            case 11:
                we_2.a((we_2) target);
                return;
            case 12:
                z6_2.a((z6_2) target);
                return;
            case 13:
                VersionBasedDnsResourceCache.c((VersionBasedDnsResourceCache) target);
                return;
            case 14:
                ((InterstitialAdActivity$b) target).this$0.onCloseClicked();
                return;
            case 15:
                InterstitialAdBaseDelegate.o((InterstitialAdBaseDelegate) target);
                return;
            case 16:
                RewardedAdDelegate.q((RewardedAdDelegate) target);
                return;
            case 17:
                PermissionRequestAutoCloseActivity.runPostedAction((PermissionRequestAutoCloseActivity) target);
                return;
            case 18: {
                // Holding the tracker's monitor means any code that also synchronizes on the
                // tracker sees either the full queue with the flag unset, or the cleared queue
                // with the flag set.
                EventTracker tracker = (EventTracker) target;
                // flush events queued before the tracker was ready, then mark it ready
                synchronized (tracker) {
                    // Events are sent in list order and the list is cleared only after all have
                    // been sent; initialized is set even when nothing was queued.
                    if (!tracker.pendingEvents.isEmpty()) {
                        for (EventTracker.PendingEvent event : tracker.pendingEvents) {
                            tracker.sendEvent(event.name, event.params);
                        }
                        tracker.pendingEvents.clear();
                    }
                    tracker.initialized.set(true);
                    return;
                }
            }
            case 19:
                // The target is the load operation state, which is handed to the static helper.
                LoadModuleDecoratorTimeout.a((LoadOperationState) target);
                return;
            case 20:
                DeferredTaskHost.Callbacks.runDeferred((DeferredTaskHost) target);
                return;
            case 21:
                ScheduledTaskHost.Callbacks.runScheduled((ScheduledTaskHost) target);
                return;
            case 22:
                MRAIDPresenter.d((MRAIDPresenter) target);
                return;
            case 23:
                LandingActivity.runFirebaseAndAdsCheck((LandingActivity) target);
                return;
            case 24:
                MainNavigationConversationListActionDelegate.runPostedAction((MainNavigationConversationListActionDelegate) target);
                return;
            case 25:
                MarshmallowReplyActivity.runPostedAction((MarshmallowReplyActivity) target);
                return;
            case 26:
                ContactListFragment.dismissWithNullResult((ContactListFragment) target);
                return;
            case 27:
                SearchFragment.runPostedAction((SearchFragment) target);
                return;
            case 28:
                CreateNewMessageListFragment.runPostedAction((CreateNewMessageListFragment) target);
                return;
            default:
                // Reached by any kind above 28 or below 0, so target must be a
                // GlobalSettingFragment in those cases.
                GlobalSettingFragment.runPostedAction((GlobalSettingFragment) target);
                return;
        }
    }
}
