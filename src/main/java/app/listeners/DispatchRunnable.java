/*
 * Runs one of 30 single-target actions chosen by an integer code. Codes 0 to 28 each have their
 * own case, and any other code falls to the LoginActivity default. The constructor stores an
 * untyped target with the code, and run() casts the target to the type its case expects, so
 * callers must pair each code with an object of that type. Most cases forward the target to a
 * static method on its own class. A few do their work inline: persisting a preference-backed
 * queue, showing a toast, and re-posting work to a handler.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.Toast;

import app.callback.DispatchRunnable2;
import app.log.EmailInputHost;
import app.log.Logger2;

import app.dispatch2.CallbackDispatchConsumer;

import com.velvotra.director.AdsDebugActivity;
import com.applovin.impl.j2_2;
import com.applovin.impl.kb_2;
import com.applovin.impl.ue_2;
import com.applovin.impl.v9_2;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.inmobi.media.i8_2;
import com.inmobi.media.p1_2;
import com.inmobi.media.q9_2;
import com.inmobi.media.z6_2;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

import java.util.Iterator;

import scheduler.ScheduledJob;
import scheduler.ScheduledJob$Callbacks;

import storage.PreferenceBackedQueue;

import threading.HandlerHost;

import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.activity.compose.ComposeSendHelper;
import xyz.fenvaria.messenger.activity.share.QuickSharePage;
import xyz.fenvaria.messenger.api.implementation.LoginActivity;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run(); the value is fixed for the life of the object, so one instance
     * always repeats the same action each time it runs.
     */
    public final int action;
    /**
     * Only argument for the chosen case; its real type is checked only when run() casts it, so a
     * mismatched object throws ClassCastException then, not at construction.
     */
    public final Object target;

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case performs a single step and returns, so no case falls through into the next
        // one.
        switch (this.action) {
            case 0:
                ImageView headerIcon = (ImageView) this.target;
                headerIcon.sendAccessibilityEvent(128);
                return;
            case 1:
                AdsDebugActivity activity = (AdsDebugActivity) this.target;
                Logger2 logger = AdsDebugActivity.LOG;
                activity.updateLoadStatus();
                return;
            case 2:
                j2_2.j((j2_2) this.target);
                return;
            case 3:
                kb_2.a((kb_2) this.target);
                return;
            case 4:
                ue_2.d((ue_2) this.target);
                return;
            case 5:
                v9_2.H((v9_2) this.target);
                return;
            case 6:
                com.facebook.internal.k_2.g((com.facebook.internal.k_2) this.target);
                return;
            case 7:
                DefaultTokenRefresher.a((DefaultTokenRefresher) this.target);
                return;
            case 8:
                // Joins the queue's items and stores them under queue.key. The separator is
                // appended after every item: items "a" and "b" with separator ";" are stored as
                // "a;b;", and an empty queue stores an empty string.
                PreferenceBackedQueue queue = (PreferenceBackedQueue) this.target;
                // Builds the string while holding the lock on queue.items, so code that also
                // synchronizes on that list cannot change it during the iteration.
                synchronized (queue.items) {
                    SharedPreferences.Editor edit = queue.preferences.edit();
                    String key = queue.key;
                    StringBuilder builder = new StringBuilder();
                    Iterator<String> it = queue.items.iterator();
                    while (it.hasNext()) {
                        builder.append(it.next());
                        builder.append(queue.separator);
                    }
                    // commit() writes synchronously on the thread running this task and replaces
                    // any earlier value under the key; its boolean result is not checked.
                    edit.putString(key, builder.toString()).commit();
                }
                return;
            case 9:
                AppStartTrace.g((AppStartTrace) this.target);
                return;
            case 10:
                com.inmobi.media.a_2.b((com.inmobi.media.a_2) this.target);
                return;
            case 11:
                i8_2.d((i8_2) this.target);
                return;
            case 12:
                p1_2.g((p1_2) this.target);
                return;
            case 13:
                q9_2.z((q9_2) this.target);
                return;
            case 14:
                z6_2.b((z6_2) this.target);
                return;
            case 15:
                VersionBasedDnsResourceCache.b((VersionBasedDnsResourceCache) this.target);
                return;
            case 16:
                ((InterstitialCsmAdLoader) this.target).loadAd();
                return;
            case 17:
                RewardedAdDelegate.s((RewardedAdDelegate) this.target);
                return;
            case 18:
                ResizeManager resizeManager = (ResizeManager) this.target;
                // CallbackDispatchConsumer runs only when resizeManager.e is non-null; otherwise this case
                // does nothing.
                Objects.onNotNull(resizeManager.e, new CallbackDispatchConsumer(resizeManager, 12));
                return;
            case 19:
                VastVideoAdPlayerView.b((VastVideoAdPlayerView) this.target);
                return;
            case 20:
                // Only shows a fixed message in the host's context; no other state is touched
                // here.
                Toast.makeText(((EmailInputHost) this.target).context, "Please input valid email", 0).show();
                return;
            case 21:
                PermissionRequestAutoCloseActivity.autoClose((PermissionRequestAutoCloseActivity) this.target);
                return;
            case 22:
                HandlerHost host = (HandlerHost) this.target;
                // Does not do the work inline: it posts a DispatchRunnable2 with action 18 for the
                // same host, so that work runs later on host.handler's thread, after anything
                // already queued there.
                host.handler.post(new DispatchRunnable2(host, 18));
                return;
            case 23:
                BiddingBaseManager.a((BiddingBaseManager) this.target);
                return;
            case 24:
                ((IUnityAdsInitializationListener) this.target).onInitializationComplete();
                return;
            case 25:
                // From here on, each case hands the target to a static method on the target's own
                // class.
                ScheduledJob$Callbacks.runJob((ScheduledJob) this.target);
                return;
            case 26:
                MessengerActivity.runDeferredTask((MessengerActivity) this.target);
                return;
            case 27:
                ComposeSendHelper.runDeferredTask((ComposeSendHelper) this.target);
                return;
            case 28:
                QuickSharePage.runDeferredTask((QuickSharePage) this.target);
                return;
            // Reached for every code outside 0 to 28, including negative ones, so any unexpected
            // code casts the target to LoginActivity.
            default:
                LoginActivity.runDeferredTask((LoginActivity) this.target);
                return;
        }
    }
}
