/*
 * Routes one incoming value to one of nineteen SDK operations chosen by an integer fixed at
 * construction, letting a captured object plus a selector stand in for a Consumer. accept casts
 * the captured target and the argument to the types each branch expects. It then calls a listener
 * method, a static helper or a VAST builder setter. Only the two final fields are held, so an
 * instance can be reused across calls. The default branch reads a MotionEvent's coordinates and
 * wraps them in a TouchPositionConsumer, which goes to Objects.onNotNull with the presenter's e
 * field.
 */
package app.dispatch2;

import android.os.Handler;
import android.view.MotionEvent;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

import java.util.LinkedList;

import touch.TouchPositionConsumer;

// 事件分发器：按 kind 把 target 与传入参数转交给对应的 SDK 回调或方法。
public final class EventDispatchConsumer implements Consumer<Object> {

    /**
     * Selects the branch in accept; 0 to 17 have their own cases and every other value runs the
     * default touch branch.
     */
    public final int kind;
    /**
     * Captured first operand; a listener for kinds 0 and 6 but the ad itself for kind 5, so only
     * kind fixes its type.
     */
    public final Object target;

    public EventDispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void accept(Object arg) {
        switch (kind) {
            case 0:
                ((BannerView.EventListener) target).onAdClicked((BannerView) arg);
                break;
            case 1: {
                AndroidXLifecycle owner = (AndroidXLifecycle) target;
                // Same owner and observer pairing as CallbackDispatchConsumer kind 2, routed to
                // helper l instead of k.
                AndroidXLifecycle.l(owner, (Lifecycle.Observer) arg);
                break;
            }
            case 2:
                ProcessLifecycleOwner.c((ProcessLifecycleOwner) target, (Handler) arg);
                break;
            case 3: {
                SmaatoSdkViewModel viewModel = (SmaatoSdkViewModel) target;
                SmaatoSdkViewModel.d(viewModel, (String) arg);
                break;
            }
            case 4:
                DiOMLayer.b((DiRegistry) target, (ViewabilityPlugin) arg);
                break;
            case 5: {
                // Kinds 5 and 6 invert roles: kind 5 captures the ad and receives the listener,
                // kind 6 captures the listener and receives the ad.
                InterstitialAd ad = (InterstitialAd) target;
                ((EventListener) arg).onAdOpened(ad);
                break;
            }
            case 6:
                ((EventListener) target).onAdTTLExpired((InterstitialAd) arg);
                break;
            case 7:
                EventListenerNotifications.g((EventListenerNotifications) target, (EventListener) arg);
                break;
            case 8:
                NativeAdViewModel.h((NativeAdViewModel) target, (AdResponse) arg);
                break;
            case 9:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdStarted((RewardedInterstitialAd) arg);
                break;
            case 10:
                // Takes a String here, whereas CallbackDispatchConsumer kind 11 hands the same
                // kind of builder an Integer through helper b.
                RichMediaHtmlUtils.a((StringBuilder) target, (String) arg);
                break;
            case 11:
                ((JavaScriptResource.Builder) target).setBrowserOptional((String) arg);
                break;
            case 12:
                ((MediaFile.Builder) target).setMinBitrate((Integer) arg);
                break;
            case 13:
                ((StaticResource.Builder) target).setUri((String) arg);
                break;
            case 14:
                ((UniversalAdId.Builder) target).setIdValue((String) arg);
                break;
            case 15:
                ((Verification.Builder) target).setVendor((String) arg);
                break;
            case 16:
                // arg is a raw LinkedList, one reason unchecked warnings are suppressed.
                VastEventTrackerCreator.a((Tracking) target, (LinkedList) arg);
                break;
            case 17: {
                // Duration and volume are read from the player at call time, so each accept passes
                // current values rather than ones captured at construction.
                VideoPlayer player = (VideoPlayer) target;
                ((com.smaato.sdk.video.vast.vastplayer.b.a_2) arg).g(
                    player.getDuration(),
                    player.getCurrentVolume()
                );
                break;
            }
            default:
                // 把触摸点坐标交给播放器上已设置的监听者（若存在）
                MotionEvent motionEvent = (MotionEvent) target;
                // getX and getY are evaluated before onNotNull is called, so the coordinates are
                // read even when nothing receives them.
                final com.smaato.sdk.video.vast.vastplayer.b presenter = (com.smaato.sdk.video.vast.vastplayer.b) arg;
                Objects.onNotNull(presenter.e, new TouchPositionConsumer(motionEvent.getX(), motionEvent.getY()));
                break;
        }
    }
}
