/*
 * Runs one of 27 two-argument actions chosen by an integer code: codes 0 to 25 have their own
 * case, and every other code falls to the default that applies a contact list to an attach
 * adapter. The constructor captures two untyped arguments and the code, and run() casts them to
 * the types its case expects, so each code must be paired with matching objects. Most cases
 * forward both arguments to a static method. The rest work inline: drawing an emoji into a tile's
 * bitmap, opening vendor permission guides, delivering billing results, and updating the license
 * upgrade screen after a billing error.
 */
package app.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.emoji2.emojipicker.EmojiPickerView;

import app.log.Logger2;
import app.permission.HuaweiPermissionUtil;
import app.permission.MiuiPermissionUtil;
import app.permission.OppoPermissionUtil;
import app.settings.SettingsLauncher;

import billing.ProductInfo;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.storage.StorageKt$a;
import com.google.firebase.storage.StorageTask;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.a_2$e;
import com.inmobi.media.u8_2;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.license.business.IabController;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;
import com.vungle.ads.NativeAd$c;

import kotlinx.coroutines.channels.ProducerScope;

import java.util.List;
import java.util.Map;

import requests.PendingRequest;


import crashshield.CrashShield;

import tracking.InputViewTracker;

import contract.LicenseUpgradeView;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.ContactDetailActivity;
import xyz.fenvaria.messenger.activity.main.MainRequestController;
import xyz.fenvaria.messenger.activity.notification.ReplySender;
import xyz.fenvaria.messenger.adapter.AttachContactAdapter;
import xyz.fenvaria.messenger.fragment.ContactListFragment;
import xyz.fenvaria.messenger.fragment.InviteFriendsFragment;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationDeleteReceiver;
import xyz.fenvaria.messenger.view.AttachContactView;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run(); it never changes after construction.
     */
    public final int action;
    /**
     * First argument of the chosen case; like second, it is only type-checked by the cast inside
     * that case.
     */
    public final Object first;
    /**
     * Second argument of the chosen case; for several cases it is the receiver or context, and for
     * others it is the data passed to first.
     */
    public final Object second;

    public TaskRunnable(Object first, Object second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int action = this.action;
        // Stays null unless the variant indicator drawable resolves, which the checkNotNull in the
        // variant branch depends on.
        Drawable drawable = null;
        switch (action) {
            case 0:
                {
                    CharSequence emoji = (CharSequence) this.first;
                    EmojiTileView view = (EmojiTileView) this.second;
                    // A null emoji only clears the tile's bitmap and returns, without calling
                    // invalidate() or changing the content description.
                    if (emoji != null) {
                        // Only draw if the view still shows the emoji this task was posted for
                        if (kotlin.jvm.internal.Intrinsics.areEqual(emoji, view.emoji)) {
                            CharSequence sequence;
                            // When EmojiCompat is loaded and the call returns non-null, that
                            // result is drawn; otherwise the raw emoji is drawn.
                            if (!EmojiPickerView.Companion.getEmojiCompatLoaded$emoji2_emojipicker_release() || (sequence = androidx.emoji2.text.EmojiCompat.get().process(emoji)) == null) {
                                sequence = emoji;
                            }
                            // Set to 1 only when the view draws variant indicators and the emoji
                            // appears in the bundled variants map; otherwise it is 0.
                            int hasVariants;
                            if (view.drawsVariantIndicator) {
                                // Looks up the original emoji, not the EmojiCompat-processed
                                // sequence, so variant detection does not depend on whether
                                // EmojiCompat is loaded.
                                Map variants = androidx.emoji2.emojipicker.BundledEmojiListLoader.INSTANCE.getEmojiVariantsLookup$emoji2_emojipicker_release();
                                if (variants == null) {
                                    // Thrown when the bundled emoji list has not finished loading,
                                    // so a tile that draws variant indicators requires
                                    // BundledEmojiListLoader to have completed first.
                                    throw new IllegalStateException("BundledEmojiListLoader.load is not called or complete");
                                }
                                if (variants.containsKey(emoji)) {
                                    hasVariants = 1;
                                } else {
                                    hasVariants = 0;
                                }
                            } else {
                                hasVariants = 0;
                            }
                            // Clears the reused bitmap to fully transparent, so no pixels from the
                            // previously shown emoji survive the new drawing.
                            view.bitmap.eraseColor(0);
                            Bitmap bitmap = view.bitmap;
                            Canvas canvas = new Canvas(bitmap);
                            // Spanned text is laid out with a StaticLayout exactly as wide as the
                            // bitmap and centered, so its spans are drawn. Plain text goes through
                            // the drawText branch instead.
                            if (sequence instanceof Spanned) {
                                Spanned spanned = (Spanned) sequence;
                                int width = canvas.getWidth();
                                TextPaint textPaint = view.textPaint;
                                StaticLayout.Builder builder = StaticLayout.Builder.obtain(spanned, 0, spanned.length(),
                                        textPaint, width);
                                builder.setAlignment(Layout.Alignment.ALIGN_CENTER);
                                // Spacing add 0 and multiplier 1 keep the natural line height, and
                                // disabling include-pad stops extra font padding from pushing the
                                // glyph down.
                                builder.setLineSpacing(0.0F, 1.0F);
                                builder.setIncludePad(false);
                                StaticLayout layout = builder.build();
                                layout.draw(canvas);
                            } else {
                                // Centers horizontally: on a 100-pixel-wide canvas, text measuring
                                // 60 pixels starts at x = (100 - 60) / 2 = 20.
                                float measureText = view.textPaint.measureText(sequence, 0, sequence.length());
                                // fontMetrics.top is negative, so negating it puts the baseline
                                // just low enough that the tallest glyph touches the top edge; a
                                // top of -30 gives baseline y = 30.
                                canvas.drawText(sequence, 0, sequence.length(), (canvas.getWidth() - measureText) / 2,
                                        -view.textPaint.getFontMetrics().top, view.textPaint);
                            }
                            if (hasVariants != 0) {
                                Drawable indicator = view.getContext()
                                        .getDrawable(R.drawable.variant_availability_indicator);
                                if (indicator != null) {
                                    // The bounds come from the canvas size, not the view size: a
                                    // 100x100 bitmap with a 10x8 indicator gets Rect(90, 92, 100,
                                    // 100).
                                    int width = canvas.getWidth();
                                    int height = canvas.getHeight();
                                    int indicatorWidth = view.getContext().getResources()
                                            .getDimensionPixelSize(R.dimen.variant_availability_indicator_width);
                                    int indicatorHeight = view.getContext().getResources()
                                            .getDimensionPixelSize(R.dimen.variant_availability_indicator_height);
                                    // Place the indicator in the bottom right corner
                                    indicator.setBounds(new Rect(width - indicatorWidth,
                                            height - indicatorHeight, width, height));
                                    drawable = indicator;
                                }
                                // If the indicator resource resolves to null, drawable is still
                                // null here and checkNotNull throws instead of drawing.
                                kotlin.jvm.internal.Intrinsics.checkNotNull(drawable);
                                drawable.draw(canvas);
                            }
                            // The description is updated only when the emoji still matches the
                            // view, so a stale task never relabels a reused tile.
                            view.setContentDescription(emoji);
                        }
                        // Runs even when the emoji no longer matches; in that case the view
                        // redraws with the bitmap it already holds.
                        view.invalidate();
                    } else {
                        view.bitmap.eraseColor(0);
                    }
                    return;
                }
            case 1:
                // Cases 1 and 2 forward both arguments unchanged to static methods; nothing is
                // done inline.
                com.applovin.impl.sdk.i_2.a((com.applovin.impl.sdk.i_2) this.first, (Activity) this.second);
                return;
            case 2:
                com.applovin.impl.sdk.s_2.d((com.applovin.impl.sdk.s_2) this.first, (List) this.second);
                return;
            case 3:
                {
                    AccessTokenAppIdPair accessTokenAppId = (AccessTokenAppIdPair) this.first;
                    com.facebook.appevents.p appEvents = (com.facebook.appevents.p) this.second;
                    com.facebook.appevents.h_2 instance = com.facebook.appevents.h_2.a;
                    // Skipped entirely while CrashShield reports the class as disabled. Any
                    // Throwable is reported against that class instead of propagating out of
                    // run().
                    if (!CrashShield.isObjectCrashing(com.facebook.appevents.h_2.class)) {
                        try {
                            com.facebook.appevents.i_2.r(accessTokenAppId, appEvents);
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(e, com.facebook.appevents.h_2.class);
                        }
                    }
                    return;
                }
            case 4:
                {
                    View view = (View) this.first;
                    InputViewTracker tracker = (InputViewTracker) this.second;
                    InputViewTracker.Companion companion = InputViewTracker.companion;
                    // Same guard as the previous case: skipped while CrashShield reports
                    // InputViewTracker as crashing.
                    if (!CrashShield.isObjectCrashing(InputViewTracker.class)) {
                        try {
                            // Only EditText views are tracked; other views are ignored. Failures
                            // are reported to CrashShield, not thrown.
                            if (view instanceof EditText) {
                                tracker.trackView(view);
                            }
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(e, InputViewTracker.class);
                        }
                    }
                    return;
                }
            case 5:
                // Cases 5 to 10 forward both arguments, cast to the types shown, to static methods
                // and do no work of their own.
                CrashlyticsCore.j((CrashlyticsCore) this.first, (SettingsProvider) this.second);
                return;
            case 6:
                FirebaseMessaging.c((FirebaseMessaging) this.first, (TaskCompletionSource) this.second);
                return;
            case 7:
                MemoryGaugeCollector.b((MemoryGaugeCollector) this.first, (Timer) this.second);
                return;
            case 8:
                StorageKt$a.j((ProducerScope) this.first, (StorageTask.SnapshotBase) this.second);
                return;
            case 9:
                a_2$e.a((u8_2) this.first, (com.inmobi.ads.controllers.a_2) this.second);
                return;
            case 10:
                com.inmobi.ads.controllers.e_2.m((com.inmobi.ads.controllers.e_2) this.first, (AdMetaInfo) this.second);
                return;
            case 11:
                {
                    HuaweiPermissionUtil util = (HuaweiPermissionUtil) this.first;
                    Activity activity = (Activity) this.second;
                    Logger2 logger = HuaweiPermissionUtil.LOG;
                    // Opens the protect screen before showing the guide, so the guide dialog is
                    // launched after the system screen.
                    util.openProtectActivity(activity);
                    float version = util.romVersion;
                    // The guide code depends on the ROM version: below 5.0 gives 16, 8.0 or above
                    // gives 21, and everything between gives 17. For example, 4.1 gives 16, 5.0
                    // and 6.0 give 17, and 8.0 and 9.0 give 21.
                    CommonGuideDialogActivity.showGuide(activity, version < 5.0 ? 16 : version >= 8.0F ? 21 : 17);
                    return;
                }
            case 12:
                {
                    MiuiPermissionUtil util = (MiuiPermissionUtil) this.first;
                    Activity activity = (Activity) this.second;
                    Logger2 logger = MiuiPermissionUtil.LOG;
                    try {
                        // Any Exception from opening accessibility settings is logged and answered
                        // with SettingsLauncher.openFallback instead of being rethrown.
                        util.openAccessibilitySettings(activity);
                    } catch (Exception e) {
                        MiuiPermissionUtil.LOG.error(null, e);
                        SettingsLauncher.openFallback(activity);
                    }
                    return;
                }
            case 13:
                {
                    OppoPermissionUtil util = (OppoPermissionUtil) this.first;
                    Activity activity = (Activity) this.second;
                    Logger2 logger = OppoPermissionUtil.LOG;
                    // The guide activity is started only when openSafeCenter reports true;
                    // otherwise this case does nothing further.
                    if (util.openSafeCenter(activity)) {
                        Intent intent = new Intent();
                        // The component is named by class string inside the app's own package; if
                        // no such activity can be started, the Exception is caught and logged
                        // below instead of escaping run().
                        intent.setComponent(new ComponentName(activity.getPackageName(),
                                "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
                        intent.addFlags(268435456);
                        intent.putExtra("SayWhat", 50);
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            OppoPermissionUtil.LOG.error("OppoPermissionUtil perform CallItem failed", e);
                        }
                    }
                    return;
                }
            case 14:
                {
                    IabController.ProductInfoCallback callback = (IabController.ProductInfoCallback) this.first;
                    ProductInfo product = (ProductInfo) this.second;
                    Logger2 logger = IabController.LOG;
                    // Delivers the product on whatever thread runs this task; there is no null
                    // check, so a null product reaches the callback as is.
                    callback.onProductInfo(product);
                    return;
                }
            case 15:
                {
                    LicenseUpgradePresenter.QueryListener callback = (LicenseUpgradePresenter.QueryListener) this.first;
                    IabController.BillingError error = (IabController.BillingError) this.second;
                    // getView() can return null, for example when no view is attached; then no UI
                    // is touched.
                    LicenseUpgradeView view = (LicenseUpgradeView) callback.this$0.getView();
                    if (view != null) {
                        view.hideLoading();
                        // Only ServiceUnavailable shows the unavailable dialog; every other error,
                        // including null, shows the billing-unavailable dialog, after loading is
                        // hidden in both cases.
                        if (error == IabController.BillingError.ServiceUnavailable) {
                            view.showGpUnavailableDialog();
                        } else {
                            view.showGpBillingUnavailableDialog();
                        }
                    }
                    return;
                }
            case 16:
                // Cases 16 to 25 forward both arguments to static methods on app or SDK classes,
                // in the order each method expects.
                NativeAd$c.a((ImageView) this.first, (Bitmap) this.second);
                return;
            case 17:
                ContactDetailActivity.runWithHandler((ContactDetailActivity) this.first, (Handler) this.second);
                return;
            case 18:
                MainRequestController.handleRequest((MainRequestController) this.first, (PendingRequest) this.second);
                return;
            case 19:
                ReplySender.processText((ReplySender) this.first, (String) this.second);
                return;
            case 20:
                ContactListFragment.runWithHandler((ContactListFragment) this.first, (Handler) this.second);
                return;
            case 21:
                InviteFriendsFragment.runWithHandler((InviteFriendsFragment) this.first, (Handler) this.second);
                return;
            case 22:
                ScheduledMessagesFragment.applyItems((List) this.first, (ScheduledMessagesFragment) this.second);
                return;
            case 23:
                SendMessageManager.processText((SendMessageManager) this.first, (String) this.second);
                return;
            case 24:
                MyAccountFragment.onProgressDone((ProgressDialog) this.first, (MyAccountFragment) this.second);
                return;
            case 25:
                NotificationDeleteReceiver.handleDelete((Intent) this.first, (Context) this.second);
                return;
            // Taken for code 26 and any other value outside 0 to 25, so an unexpected code still
            // casts its arguments as an adapter and a list.
            default:
                AttachContactView.applyContacts((AttachContactAdapter) this.first, (List) this.second);
                return;
        }
    }
}
