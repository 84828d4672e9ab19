/*
 * Packs one deferred call into a Runnable. The constructor stores a target, an argument and an
 * integer type. The run method switches on the type, casts the two objects to the pair that branch
 * expects and acts on them. Most branches pass the pair straight to a static method of a matching
 * class, target first and argument second. A few branches do the work inline: they serve or queue
 * a native ad presenter, MD5-hash a string before passing it on, open overlay-permission and guide
 * screens, or draw an emoji into an EmojiView's bitmap. Nothing checks the pairing when an
 * instance is built, so a type given the wrong objects fails with ClassCastException only when run
 * executes.
 */
package app.ads3;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.applovin.impl.sdk.NativeCrashReporter;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdPresenterRegistry;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt$configUpdates$1$registration$1;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.ktx.StorageKt$a;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.c1_2;
import com.inmobi.media.q2_2;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.view.RendererHelper;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.welvelix.common.permissionguide.activity.MiuiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;
import com.welvelix.message.components.emoji.view.BundledEmojiListLoader;
import com.welvelix.message.components.emoji.view.EmojiView;
import com.welvelix.message.components.emoji.view.ThEmojiPickerView;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import notification.compat.ActivityRunnable;

import kotlinx.coroutines.channels.ProducerScope;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.activity.main.MainSearchHelper;
import xyz.fenvaria.messenger.fragment.ContactListFragment;
import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationRecyclerViewManager;
import xyz.fenvaria.messenger.shared.data.model.Folder;

/**
 * All three fields are final, so the same instance can be posted repeatedly and repeats the same
 * call each time.
 */
public final class ActionRunnable2 implements Runnable
{
    /**
     * Selects the branch in run: values 0 to 27 have their own case, and every other value,
     * negatives included, falls to the default branch.
     */
    public final int type;

    /**
     * Receiver of the action for most branches; branches 19, 20 and 21 never read it.
     */
    public final Object target;
    /**
     * Second operand whose required type depends on type, for example a NativeAdPresenter for 0 or
     * an Activity for 19 to 21.
     */
    public final Object argument;


    /**
     * Stores the three values unchanged with no null or range check, so a bad combination surfaces
     * only when run executes.
     */
    public ActionRunnable2(Object target, Object argument, int type)
    {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        switch (type)
        {

            case 0:
            {


                    // Target is the AdManager that owns the native ad provider, and argument is
                    // the presenter waiting for a native ad.
                    AdManager adManager = (AdManager) this.target;
                    AdManager.NativeAdPresenter presenter = (AdManager.NativeAdPresenter) this.argument;

                    // A presenter destroyed before this runs is dropped, neither shown nor queued.
                    if (!presenter.destroyed)
                    {
                        // With an ad already loaded the presenter is served at once; otherwise it
                        // is parked in the shared AdPresenterRegistry.
                        if (adManager.nativeAdProvider.isReady())
                        {
                            AdManager.logger.debug("Native ad is ready, consume ad directly");
                            adManager.nativeAdProvider.showAd(presenter);
                        }
                        else
                        {
                            AdManager.logger.debug("Native ad is not ready, push presenter");
                            // The registry is a singleton, so the presenter stays held there after
                            // this runnable finishes.
                            AdPresenterRegistry.getInstance().presenters.push(presenter);
                        }
                    }



                return;
            }


            case 1:
            {


                // Forwarding branches like this one pass target and argument, in that order, to a
                // static helper and return; the work itself lives in the helper's class.
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) this.target,
                                             (WebView) this.argument);


                return;
            }

            case 2:
            {


                NativeCrashReporter.a((NativeCrashReporter) this.target,
                                      (com.applovin.impl.sdk.e_2.b) this.argument);


                return;
            }

            case 3:
            {


                com.applovin.impl.sdk.o_2.b((com.applovin.impl.sdk.o_2) this.target,
                                            (Long) this.argument);


                return;
            }

            case 4:
            {


                ImageViewUtils.c((ImageView) this.target,
                                 (Bitmap) this.argument);


                return;
            }

            case 5:
            {


                // Target is the text to hash; argument is the object whose field d is compared
                // against the hash and whose method b receives the result.
                String tree = (String) this.target;
                z6.f indexer = (z6.f) this.argument;
                // The whole step is skipped when CrashShield marks z6.f as crashing, and any Throwable
                // inside goes to CrashShield rather than out of run.
                if (!crashshield.CrashShield.isObjectCrashing(z6.f.class))
                {
                    try
                    {
                        // Encoding explicitly as UTF-8 keeps the hash the same on every device,
                        // whatever its default charset.
                        byte[] bytes = tree.getBytes(kotlin.text.Charsets.UTF_8);
                        String hash = null;
                        try
                        {
                            // MD5 yields 16 bytes, which the loop below turns into a 32-character
                            // lowercase hex string.
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            instance.update(bytes);
                            byte[] digest = instance.digest();
                            StringBuilder builder = new StringBuilder();
                            int length = digest.length;
                            int index = 0;
                            while (index < length)
                            {
                                byte value = digest[index];
                                index++;
                                // Each byte becomes two hex digits, high nibble then low. Byte
                                // 0x0A gives "0" then "a". Byte -1 gives "f" and "f", because the
                                // mask 15 drops the sign bits the shift carries in.
                                builder.append(Integer.toHexString((value >> 4) & 15));
                                builder.append(Integer.toHexString((value >> 0) & 15));
                            }
                            hash = builder.toString();
                        }
                        catch (NoSuchAlgorithmException ignored)
                        {
                            // without MD5 the hash stays null and the tree is always sent
                        }
                        // The token is fetched before the comparison, so this call runs even when
                        // sending is skipped.
                        AccessToken token = AccessToken.n.b();
                        // skip sending when the hash equals the stored one
                        if (hash == null || !kotlin.jvm.internal.Intrinsics.areEqual(hash, indexer.d))
                        {
                            // The value built by z6.f.a_2.a and the fresh hash go to b together;
                            // when MD5 was unavailable the hash passed is null.
                            indexer.b(z6.f.a_2.a(tree, token, FacebookSdk.getApplicationId(), "app_indexing"), hash);
                        }
                    }
                    catch (Throwable throwable)
                    {
                        crashshield.CrashShield.handleThrowable(throwable, z6.f.class);
                    }
                }


                return;
            }

            case 6:
            {


                ComponentRuntime.d((eb.o_2) this.target,
                                   (Provider) this.argument);


                return;
            }

            case 7:
            {


                CrashlyticsCore.i((CrashlyticsCore) this.target,
                                  (Map) this.argument);


                return;
            }

            case 8:
            {


                RemoteConfigKt$configUpdates$1$registration$1.a((ProducerScope) this.target,
                                                                 (ConfigUpdate) this.argument);


                return;
            }

            case 9:
            {


                StorageKt$a.m((ProducerScope) this.target,
                              (StorageTask.SnapshotBase) this.argument);


                return;
            }

            case 10:
            {


                com.inmobi.ads.controllers.a_2.a((Context) this.target,
                      (com.inmobi.ads.controllers.a_2) this.argument);


                return;
            }

            case 11:
            {


                com.inmobi.ads.controllers.c.y((com.inmobi.ads.controllers.c) this.target,
                    (AdMetaInfo) this.argument);


                return;
            }

            case 12:
            {


                c1_2.b((com.inmobi.media.g_2) this.target,
                        (String) this.argument);


                return;
            }

            case 13:
            {


                q2_2.a((q2_2) this.target,
                        (ViewGroup) this.argument);


                return;
            }

            case 14:
            {


                BannerViewModel.j((Consumer) this.target,
                                   (BannerView) this.argument);


                return;
            }

            case 15:
            {


                LinkHandler.c((LinkHandler) this.target,
                               (List) this.argument);


                return;
            }

            case 16:
            {


                Threads.b((Runnable) this.target,
                          (AtomicBoolean) this.argument);


                return;
            }

            case 17:
            {


                EventListenerNotifications.l((EventListenerNotifications) this.target,
                                              (InterstitialRequestError) this.argument);


                return;
            }

            case 18:
            {


                RendererHelper.a((View) this.target,
                                  (RichMediaAdContentView) this.argument);


                return;
            }

            case 19:
            {


                // Only argument is read here. The settings intent names the app's own package as a
                // URI made of "package:" followed by getPackageName().
                Activity activity = (Activity) this.argument;
                activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName())));
                // The follow-up ActivityRunnable, built with second argument 1, runs on the main
                // looper 500 ms later, whatever thread this branch ran on.
                new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(activity, 1), 500L);


                return;
            }

            case 20:
            {


                Activity activity = (Activity) this.argument;
                // API level 26 (Android 8.0) is the cut-off: below it one guide activity opens,
                // and from 26 on the other one opens.
                activity.startActivity(Build.VERSION.SDK_INT < 26
                        ? new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class)
                        : new Intent(activity, MiuiAntiKilledGuideDialogActivity.class));


                return;
            }

            case 21:
            {


                Activity activity = (Activity) this.argument;
                // Unlike branch 19, this settings intent carries no package URI, and no delay
                // separates it from the guide launch that follows.
                activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                Intent intent = new Intent();
                // The guide activity is addressed by a class-name string inside this app's package
                // rather than by a class literal; it also gets the flag and the "SayWhat" extra
                // set below.
                intent.setComponent(new ComponentName(activity.getPackageName(),
                        "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
                intent.addFlags(268435456);
                intent.putExtra("SayWhat", 3);
                activity.startActivity(intent);


                return;
            }

            case 22:
            {


                // Target is the emoji text to draw and argument is the EmojiView. A null text only
                // clears the bitmap and does not invalidate the view.
                CharSequence charSequence = (CharSequence) this.target;
                EmojiView emojiView = (EmojiView) this.argument;
                if (charSequence != null)
                {
                    // the view may have been bound to another emoji in the meantime
                    if (kotlin.jvm.internal.Intrinsics.areEqual(charSequence, emojiView.emoji))
                    {
                        CharSequence sequence;
                        // EmojiCompat processing is applied only when the picker enables it; if
                        // processing returns null, the raw text is drawn.
                        if (!ThEmojiPickerView.emojiCompatEnabled
                                || (sequence = androidx.emoji2.text.EmojiCompat.get().process(charSequence)) == null)
                        {
                            sequence = charSequence;
                        }
                        boolean showIndicator = true;
                        // The variant indicator needs the view's flag turned on and the emoji to
                        // be a key of variantsLookup. If the lookup was never loaded,
                        // IllegalStateException propagates out of run.
                        if (emojiView.variantIndicatorEnabled)
                        {
                            Map variants = BundledEmojiListLoader.variantsLookup;
                            if (variants == null)
                            {
                                throw new IllegalStateException("BundledEmojiListLoader.load is not called or complete");
                            }
                            if (!variants.containsKey(charSequence))
                            {
                                showIndicator = false;
                            }
                        }
                        else
                        {
                            showIndicator = false;
                        }
                        // The bitmap is reused, so clearing it first keeps the previous emoji from
                        // showing under the new one.
                        emojiView.bitmap.eraseColor(0);
                        Canvas canvas = new Canvas(emojiView.bitmap);
                        // Spanned text is laid out with StaticLayout, centered across the bitmap
                        // width, with no extra line spacing or font padding.
                        if (sequence instanceof Spanned)
                        {
                            Spanned spanned = (Spanned) sequence;
                            int width = canvas.getWidth();
                            TextPaint textPaint = emojiView.textPaint;
                            StaticLayout.Builder builder = StaticLayout.Builder.obtain(spanned, 0, spanned.length(),
                                    textPaint, width);
                            builder.setAlignment(Layout.Alignment.ALIGN_CENTER);
                            builder.setLineSpacing(0.0F, 1.0F);
                            builder.setIncludePad(false);
                            StaticLayout layout = builder.build();
                            layout.draw(canvas);
                        }
                        else
                        {
                            float measureText = emojiView.textPaint.measureText(sequence, 0, sequence.length());
                            // Plain text is centered by hand. The x position is (width − text
                            // width) / 2, so a 100 px bitmap with 60 px of text starts at 20. The
                            // y position is −top of the font metrics, so a top of −40 puts the
                            // baseline at 40 and the tallest glyph tops at the bitmap edge.
                            canvas.drawText(sequence, 0, sequence.length(), (canvas.getWidth() - measureText) / 2,
                                    -emojiView.textPaint.getFontMetrics().top, emojiView.textPaint);
                        }
                        if (showIndicator)
                        {
                            // marks emojis that have variants, in the bottom right corner
                            Drawable indicator = emojiView.getContext()
                                    .getDrawable(R.drawable.variant_availability_indicator);
                            if (indicator != null)
                            {
                                int width = canvas.getWidth();
                                int height = canvas.getHeight();
                                int indicatorWidth = emojiView.getContext().getResources()
                                        .getDimensionPixelSize(R.dimen.variant_availability_indicator_width);
                                int indicatorHeight = emojiView.getContext().getResources()
                                        .getDimensionPixelSize(R.dimen.variant_availability_indicator_height);
                                // The bounds pin the indicator to the bottom-right corner: on a
                                // 100×100 bitmap with a 12×12 indicator they are (88, 88, 100,
                                // 100).
                                indicator.setBounds(new Rect(width - indicatorWidth,
                                        height - indicatorHeight, width, height));
                            }
                            indicator.draw(canvas);
                        }
                        // The content description uses the original text, not the
                        // EmojiCompat-processed one.
                        emojiView.setContentDescription(charSequence);
                    }
                    // Invalidation runs even when the view now holds another emoji, so the view
                    // redraws whatever its bitmap currently contains.
                    emojiView.invalidate();
                }
                else
                {
                    emojiView.bitmap.eraseColor(0);
                }


                return;
            }

            case 23:
            {


                BiddingBaseManager.c((BiddingBaseManager) this.target,
                                      (BiddingSignals) this.argument);


                return;
            }

            case 24:
            {


                // Branches 24 to 27 and the default pass the pair to the app's own screen classes
                // in the same target-then-argument order.
                MessengerActivity.updateView((View) this.target,
                                             (MessengerActivity) this.argument);


                return;
            }

            case 25:
            {


                MainSearchHelper.search((MainSearchHelper) this.target,
                                    (String) this.argument);


                return;
            }

            case 26:
            {


                ContactListFragment.updateContactList(
                        (ContactListFragment) this.target,
                        (List) this.argument
                );


                return;
            }

            case 27:
            {


                ListFragment.updateList(
                        (ListFragment) this.target,
                        (List) this.argument
                );


                return;
            }

            default:
            {


                // Reached for any type outside 0 to 27; target must be a
                // ConversationRecyclerViewManager and argument a Folder.
                ConversationRecyclerViewManager.bindLoadConversations(
                        (ConversationRecyclerViewManager) this.target,
                        (Folder) this.argument
                );


                return;
            }
        }
    }
}
