/*
 * Adapts many different single-argument operations to one Consumer<Object>, so a captured object
 * plus an integer selector can stand wherever a Consumer is expected. The constructor captures the
 * target and the selector. Each accept call casts the target and the incoming argument to the
 * types that the selector's branch expects. It then forwards them to one SDK listener method,
 * static helper or VAST builder setter. Only the two final fields are held, so an instance can be
 * invoked repeatedly with different arguments. A non-null target or argument of the wrong type for
 * the kind throws ClassCastException at its cast.
 */
package app.dispatch2;

import android.view.View;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$a;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import java.util.Map;

import app.dispatch3.BrowserDispatchConsumer;

// 回调分发器：按 kind 把 target 与传入参数转交给对应的 SDK 回调或方法。
public final class CallbackDispatchConsumer implements Consumer<Object> {

    /**
     * Branch selector read by accept; values 0 to 19 each have a case, and any other value,
     * including negatives, runs the default branch.
     */
    public final int kind;
    /**
     * Captured first operand whose required type depends on kind, for example a Boolean for kind 0
     * but an InterstitialAd for kind 7.
     */
    public final Object target;

    /**
     * Arguments come target first, kind second, the reverse of the field declaration order.
     */
    public CallbackDispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void accept(Object arg) {
        switch (kind) {
            case 0:
                Boolean mraid = (Boolean) target;
                // The captured Boolean goes first; arg must be a Consumer, passed as a raw type.
                BannerViewModel.h(mraid, (Consumer) arg);
                break;
            case 1: {
                a_2$a callback = (a_2$a) target;
                // arg must be a String; it is carried with the callback into a
                // BrowserDispatchConsumer with selector 0, which is handed to Objects.onNotNull
                // with the outer instance's f field.
                final String rawData = (String) arg;
                // this$0 为回调所属的外部实例
                Objects.onNotNull(callback.this$0.f, new BrowserDispatchConsumer(
                    callback,
                    rawData,
                    0
                ));
                break;
            }
            case 2:
                AndroidXLifecycle owner = (AndroidXLifecycle) target;
                // Same owner and observer pair that EventDispatchConsumer kind 1 forwards, but
                // routed to helper k instead of l.
                AndroidXLifecycle.k(owner, (Lifecycle.Observer) arg);
                break;
            case 3:
                ViewLifecycle lifecycleOwner = (ViewLifecycle) target;
                ViewLifecycle.h(lifecycleOwner, (Lifecycle.Observer) arg);
                break;
            case 4:
                View view = (View) target;
                // Here the View is captured and the tracker arrives per call, so arg must be a
                // ViewabilityTracker.
                OMTrackingRemoteSource.b(view, (ViewabilityTracker) arg);
                break;
            case 5:
                ViewVisibilityObserver observer = (ViewVisibilityObserver) target;
                ViewVisibilityObserver.b(observer, (View) arg);
                break;
            case 6:
                String rawMraidUrl = (String) target;
                // The captured String is passed first and the incoming callback second.
                BaseWebViewClient.a(rawMraidUrl, (BaseWebViewClient.WebViewClientCallback) arg);
                break;
            case 7: {
                // Roles are the reverse of EventDispatchConsumer kind 6: here the ad is captured
                // and the listener arrives as arg.
                InterstitialAd ad = (InterstitialAd) target;
                ((EventListener) arg).onAdTTLExpired(ad);
                break;
            }
            case 8:
                // target must be a Map, used as a raw type, hence the unchecked suppression, and
                // arg a String.
                InterstitialCsmAdLoader.a((Map) target, (String) arg);
                break;
            case 9: {
                NativeAdViewModel$a callback = (NativeAdViewModel$a) target;
                final NativeAdRenderer nativeAdRenderer = (NativeAdRenderer) arg;
                // Clears the outer view model's nativeAdRendererRef before onDestroyView runs on
                // the renderer received as arg.
                callback.this$0.nativeAdRendererRef.clear();
                nativeAdRenderer.onDestroyView();
                break;
            }
            case 10:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdClosed((RewardedInterstitialAd) arg);
                break;
            case 11:
                // StringBuilder is mutable and passed by reference, so any change the helper makes
                // is visible to every holder of the same builder.
                RichMediaHtmlUtils.b((StringBuilder) target, (Integer) arg);
                break;
            case 12:
                ResizeManager resizeManager = (ResizeManager) target;
                final ResizeManager.Listener listener = (ResizeManager.Listener) arg;
                // The close button is read from the manager's d field when accept runs, not when
                // this consumer was built.
                listener.onCloseClicked(resizeManager.d.getCloseButton());
                break;
            case 13:
                VideoModuleInterface.e((VideoModuleInterface) target, (DiRegistry) arg);
                break;
            case 14:
                ((CompanionAds.Builder) target).setRequired((CompanionAds.Required) arg);
                break;
            case 15:
                ((Creative.Builder) target).setId((String) arg);
                break;
            case 16:
                ((Icon.Builder) target).setWidth((Float) arg);
                break;
            case 17:
                ((JavaScriptResource.Builder) target).setUri((String) arg);
                break;
            case 18:
                ((MediaFile.Builder) target).setMaxBitrate((Integer) arg);
                break;
            case 19:
                ((UniversalAdId.Builder) target).setValue((String) arg);
                break;
            default:
                // Reached for kind 20 and for every value outside 0 to 19, so an unexpected kind
                // still casts target to VastVideoPlayerPresenter.
                VastVideoPlayerPresenter.b((VastVideoPlayerPresenter) target, (VastVideoAdPlayerView) arg);
                break;
        }
    }
}
