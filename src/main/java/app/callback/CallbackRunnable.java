/*
 * Packs one deferred call into a Runnable: the constructor fixes an integer selector and two
 * objects, and run() switches on the selector, casts both objects to the types that branch expects
 * and performs its call. Most branches hand the pair to a single static method. A few carry their
 * own logic: completing a callback from a wrapped task, opening permission guides, and showing an
 * ad revenue toast. Instances share no state, and because all three fields are final an instance
 * takes the same branch on every run.
 */
package app.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.Toast;

import com.applovin.impl.gc_2;
import com.applovin.impl.q1_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.inmobi.media.e2_2;
import com.inmobi.media.h8_2;
import com.inmobi.media.w3_2;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.unity3d.services.store.core.api.Store;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.VungleInitializer;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import xyz.fenvaria.messenger.activity.compose.ComposeContactsProvider;
import xyz.fenvaria.messenger.adapter.message.MessageColorHelper;
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder;
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment;
import xyz.fenvaria.messenger.fragment.message.SmartReplyManager;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.shared.data.model.Contact;

import app.permission.HuaweiPermissionUtil;
import app.permission.MiuiPermissionUtil;
import app.permission.LegacyPermissionUtil;
import ads.revenue.AdRevenueInfo;
import future.CallbackFuture;
import sdkinit.SdkInitCallback;
import smartreply.SuggestionResult;

public final class CallbackRunnable implements Runnable {

    /**
     * Chooses the branch in run(); 0 through 23 each have a case, and any other value, negatives
     * included, reaches the default branch.
     */
    public final int type;
    /**
     * First operand of the chosen call. Its required class depends on type, and a mismatch only
     * shows up when run() casts it, as a ClassCastException.
     */
    public final Object receiver;
    /**
     * Second operand. A null value passes the cast unchanged and is handed on as it is.
     */
    public final Object arg;

    /**
     * Arguments come in the order receiver, argument, selector. Nothing here checks that the
     * objects suit the selector.
     */
    public CallbackRunnable(Object foo, Object bar, int i) {
        this.type = i;
        this.receiver = foo;
        this.arg = bar;
    }

    @Override
    public final void run() {
        // Every case ends in its own return, so no branch falls through into the next.
        switch (type) {
            case 1:
                com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2) receiver, (AppLovinAd) arg);
                return;
            case 2:
                gc_2.G((AppLovinBidTokenCollectionListener) receiver, (String) arg);
                return;
            case 3:
                q1_2.a_2.h((q1_2.a_2) receiver, (Exception) arg);
                return;
            case 4:
                com.applovin.impl.sdk.j_2.j((com.applovin.impl.sdk.j_2) receiver, (AppLovinSdkInitializationConfiguration) arg);
                return;
            case 5:
                com.applovin.impl.sdk.k_2.b((com.applovin.impl.sdk.k_2) receiver, (AppLovinBidTokenCollectionListener) arg);
                return;
            case 6:
                com.applovin.impl.sdk.nativeAd.b.e((com.applovin.impl.sdk.nativeAd.b) receiver, (AppLovinNativeAdImpl) arg);
                return;
            case 7:
                ImageViewUtils.f((ImageView) receiver, (Uri) arg);
                return;
            case 8:
                DefaultFirebaseAppCheck.g((DefaultFirebaseAppCheck) receiver, (TaskCompletionSource) arg);
                return;
            case 9:
                Runnable task = (Runnable) receiver;
                CallbackFuture.Callback callback = (CallbackFuture.Callback) this.arg;
                try {
                    // The task runs on the current thread, and onResult(null) is reached only if
                    // it returns normally. An Exception from the task, or from onResult itself,
                    // goes to onFailure; an Error escapes run().
                    task.run();
                    ((CallbackFuture.CallbackImpl) callback).owner.onResult(null);
                } catch (Exception e) {
                    ((CallbackFuture.CallbackImpl) callback).owner.onFailure(e);
                }
                return;
            case 10:
                CpuGaugeCollector.b((CpuGaugeCollector) receiver, (Timer) arg);
                return;
            case 11:
                h8_2.a((e2_2) receiver, (h8_2) arg);
                return;
            case 12:
                w3_2.a((WindowInsets) receiver, (Context) arg);
                return;
            case 13:
                SmaatoSdkRepository.b((Consumer) receiver, (Exception) arg);
                return;
            case 14:
                VastBeaconTracker.a((VastBeaconTracker) receiver, (Set) arg);
                return;
            case 15:
                HuaweiPermissionUtil huaweiPermissionUtil = (HuaweiPermissionUtil) receiver;
                Activity guideActivity = (Activity) arg;
                // The comparison is on a float, so 8.0 itself takes the first branch. For example,
                // romVersion 9.1 shows guide 20, while 7.0 shows guide 1.
                if (huaweiPermissionUtil.romVersion >= 8.0F) {
                    CommonGuideDialogActivity.showGuide(guideActivity, 20);
                } else {
                    CommonGuideDialogActivity.showGuide(guideActivity, 1);
                }
                return;
            case 16:
                ((MiuiPermissionUtil) this.receiver).openPermissionEditor((Activity) this.arg, 38);
                return;
            case 17:
                LegacyPermissionUtil legacyPermissionUtil = (LegacyPermissionUtil) receiver;
                Activity securityActivity = (Activity) this.arg;
                // A null utility throws here, before the try, so the catch below does not cover
                // it.
                Objects.requireNonNull(legacyPermissionUtil);
                try {
                    Intent launchIntentForPackage = securityActivity.getPackageManager()
                            .getLaunchIntentForPackage("com.iqoo.secure");
                    // The launch intent is null when the package is not installed. In that case
                    // nothing starts and no guide appears. Guide 66 is shown only after
                    // startActivity has returned.
                    if (launchIntentForPackage != null) {
                        securityActivity.startActivity(launchIntentForPackage);
                        CommonGuideDialogActivity.showGuide(securityActivity, 66);
                    }
                } catch (Exception e) {
                    // Any failure while looking up or starting the activity is only logged, so
                    // run() still returns normally.
                    LegacyPermissionUtil.LOG.error(null, e);
                }
                return;
            case 18:
                Store.a((Integer) receiver, (String) arg);
                return;
            case 19:
                SdkInitCallback initCallback = (SdkInitCallback) receiver;
                VungleError vungleError = (VungleError) arg;
                VungleInitializer.b(initCallback, vungleError);
                return;
            case 20:
                ComposeContactsProvider.loadContacts((ComposeContactsProvider) receiver, (Handler) arg);
                return;
            case 21:
                MessageColorHelper.applyContactColor((MessageViewHolder) receiver, (Contact) arg);
                return;
            case 22:
                CreateNewMessageListFragment.searchRecipients((CreateNewMessageListFragment) receiver, (String) arg);
                return;
            case 23:
                SmartReplyManager.showSuggestions((SmartReplyManager) receiver, (SuggestionResult) arg);
                return;
            // Reached by every selector outside 0 to 23.
            default:
                SendMessageManager.insertFirstText((SendMessageManager) receiver, (ArrayList) arg);
                return;
            // Listed last but matched like any other label. It is the one branch without a return
            // and simply leaves the switch.
            case 0:
                Application context = (Application) receiver;
                AdRevenueInfo adRevenueInfo = (AdRevenueInfo) arg;
                // Locale.US fixes the decimal separator as a dot, and %.6f prints six decimals. A
                // currency equal to USD in any letter case becomes "$"; any other value is printed
                // as it is. For currency "usd", revenue 0.0012 and scene "home", the text ends in
                // ", $0.001200, home"; with "EUR" it would read "EUR0.001200". The duration 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(context, String.format(Locale.US, "[%s] %s, %s%.6f, %s", new Object[]{adRevenueInfo.adType.getShortName(), adRevenueInfo.networkName, "USD".equalsIgnoreCase(adRevenueInfo.currency) ? "$" : adRevenueInfo.currency, Double.valueOf(adRevenueInfo.revenue), adRevenueInfo.scene}), 0).show();
        }
    }
}
