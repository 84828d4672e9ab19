/*
 * One adapter class implements many unrelated callback interfaces, and each callback forwards to a
 * handler on the target object, cast to the type that callback expects. The target must match the
 * interface the adapter is registered under, or the callback fails with ClassCastException when it
 * fires. The tag matters only in onPreferenceClick, where 13 selects AboutFragment and any other
 * value selects MyAccountFragment.
 */
package notification.compat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.storage.StorageTask;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.util.fi.Predicate;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.ui.activity.ConversationBackgroundSettingsActivity;

import java.io.OutputStream;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads2.AdProviderBase;
import app.ads2.AdmobRewardedProvider;
import app.ads3.AdRetryHelper;
import app.ads4.IlrdReporter;
import app.log.Logger2;

import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;

import ads.revenue.AdRevenueInfo;
import dialog.ExitDialogFragment;
import support.EventHub;

import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.dialog.EmojiStyleDialog;
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerNonDeferred;
import xyz.fenvaria.messenger.fragment.settings.AboutFragment;
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager;

public final class CallbackAdapter implements AdRetryHelper.RetryCallback, OnUserEarnedRewardListener, AdsCore.Notifier, com.google.firebase.storage.b.a_2, Predicate, Request.Body, ActivityResultCallback, ExitDialogFragment.ExitCallback, TitleBar.VisibilityListener, Toolbar.OnMenuItemClickListener, Preference.OnPreferenceClickListener, EmojiStyleDialog.OnEmojiStyleListener, EventHub.Listener {
    /**
     * Its type depends on the callback in use. For example, ConversationBackgroundSettingsActivity
     * for activity results, AtomicBoolean for rewards, AdRevenueInfo for revenue notices, and
     * byte[] for writeTo.
     */
    public final Object target;
    /**
     * Read only by onPreferenceClick.
     */
    public final int tag;

    public CallbackAdapter(Object object, int i) {
        this.tag = i;
        this.target = object;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ConversationBackgroundSettingsActivity conversationBackgroundSettingsActivity = (ConversationBackgroundSettingsActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = ConversationBackgroundSettingsActivity.defaultPosition;
        // A null target throws NullPointerException here, before the result is examined.
        Objects.requireNonNull(conversationBackgroundSettingsActivity);
        Intent intent = activityResult.getData();
        // Nothing changes unless the result code is -1 and the intent carries a data URI. A cancelled or
        // empty pick leaves the current background.
        if (-1 == activityResult.getResultCode() && intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // The picked URI is loaded into both the background view and the image view. The
                // image container is made visible (0 is View.VISIBLE) and the bubble style is
                // applied between the two loads.
                Glide.with(conversationBackgroundSettingsActivity).load(data.toString()).into(conversationBackgroundSettingsActivity.getBinding().ivConversationBackgroundSettingsBg);
                conversationBackgroundSettingsActivity.getBinding().flConversationBackgroundSettingsImage.setVisibility(0);
                conversationBackgroundSettingsActivity.applyBubbleStyle();
                Glide.with(conversationBackgroundSettingsActivity).load(data.toString()).into(conversationBackgroundSettingsActivity.getBinding().ivConversationBackgroundSettingsImage);
                conversationBackgroundSettingsActivity.resetSelection(false);
            }
        }
    }

    /**
     * The target must be an AdManager; each registered listener gets onShowAd with the same
     * activity, in list order, and an empty list does nothing.
     */
    public void showAd(Activity activity) {
        AdsCore callbacks = ((AdManager) this.target).adListeners;
        if (!callbacks.listeners.isEmpty()) {
            for (AdManager.AdEventListener ad : callbacks.listeners) {
                ad.onShowAd(activity);
            }
        }
    }

    @Override
    public void notifyListener(AdManager.AdEventListener ad) {
        // Every listener passed in receives the same revenue object captured as the target.
        AdRevenueInfo finalAdRevenueInfo = (AdRevenueInfo) this.target;
        Logger2 logger2 = IlrdReporter.logger;
        ad.onAdRevenuePaid(finalAdRevenueInfo);
    }

    @Override
    public void onRetry() {
        ((AdProviderBase.LoadCallback) this.target).outer.loadAd();
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public void onUserEarnedReward(RewardItem rewardItem) {
        AtomicBoolean rewarded = (AtomicBoolean) this.target;
        Logger2 logger2 = AdmobRewardedProvider.LOG;
        logger2.info("The user earned the reward.");
        // The flag is only ever set to true here, so once a reward is earned it stays set.
        rewarded.set(true);
    }

    @Override
    public void onExit() {
        MessengerActivity.handleExit((MessengerActivity) this.target);
    }

    @Override
    public void e(Object obj, Object obj2) {
        // Both arguments are cast before forwarding; arguments of any other type throw
        // ClassCastException.
        StorageTask.b((StorageTask) this.target, (OnCompleteListener) obj, (StorageTask.ProvideError) obj2);
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public boolean test(Object obj) {
        // The argument is cast to String; a non-String throws ClassCastException.
        return AppConfigChecker.a((AppConfigChecker) this.target, (String) obj);
    }

    @Override
    public void setToolbarVisible(boolean z) {
        QuickToolbarManager.handleToolbarVisible((QuickToolbarManager) this.target, z);
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        // Tag 13 routes to AboutFragment; every other tag routes to MyAccountFragment, so a
        // MyAccountFragment target works with any tag except 13.
        switch (this.tag) {
            case 13:
                return AboutFragment.handlePreferenceClick((AboutFragment) this.target, preference);
            default:
                return MyAccountFragment.handlePreferenceClick((MyAccountFragment) this.target, preference);
        }
    }

    @Override // xyz.fenvaria.messenger.dialog.EmojiStyleDialog.OnEmojiStyleListener
    public void onEmojiStyle(String str) {
        GlobalSettingFragment.handleEmojiStyleSelected((GlobalSettingFragment) this.target, str);
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        return ViewInitializerNonDeferred.handleMenuItemClick((ViewInitializerNonDeferred) this.target, menuItem);
    }

    @Override // com.smaato.sdk.core.network.Request.Body
    public void writeTo(OutputStream outputStream) {
        // The target must be a byte array.
        Request.a((byte[]) this.target, outputStream);
    }
}
