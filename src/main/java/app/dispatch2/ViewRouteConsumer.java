/*
 * Bundles one pending call into an SDK Consumer: the constructor captures a target and a kind, and
 * accept casts both target and argument for that kind before making the call. Kinds route to
 * banner and rewarded listeners, lifecycle and process-lifecycle helpers, in-app bidding error
 * handling, MRAID bridge and presenter calls, a web-view violation report, video module
 * registration, VAST builder setters and player or element views. Both fields are final, and each
 * accept call makes one dispatch based on them.
 */
package app.dispatch2;

import android.graphics.Rect;
import android.os.Handler;
import android.view.Surface;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.InAppBiddingException;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ViewRouteConsumer implements Consumer {

    // Selects which call accept makes with the captured target.
    public final int kind;
    /**
     * Its type depends on kind: a listener, an AtomicReference, an exception, a Boolean, a Rect, a
     * URL String, a builder, a Surface or a view. The cast happens only inside accept.
     */
    public final Object target;

    /**
     * Target comes before kind in the parameter list. Pairing is not checked here, so mistakes
     * show up as ClassCastException on the first accept.
     */
    public ViewRouteConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0 to 19 each have their own case, and any other value goes to the default case. That
     * case expects a VastElementView target and a VastElementPresenter argument.
     */
    @Override
    public final void accept(final Object arg) { switch (this.kind) {
        case 0:  ((BannerView.EventListener) this.target).onAdTTLExpired(((BannerView) arg)); break;
        case 1:  AndroidXLifecycle.j(((AndroidXLifecycle) this.target), ((Lifecycle.Observer) arg)); break;
        case 2:  ProcessLifecycleOwner.b(((ProcessLifecycleOwner) this.target), ((Handler) arg)); break;
        // The AtomicReference is captured up front and the in-app bidding exception arrives per
        // call; both are passed to the static b.
        case 3:  SmaatoSdkInAppBidding.b(((AtomicReference) this.target), ((InAppBiddingException) arg)); break;
        case 4:  EventListenerNotifications.j(((EventListenerNotifications) this.target), ((EventListener) arg)); break;
        // Written with its full package name because EventListener alone means the interstitial
        // listener imported for case 4.
        case 5:  ((com.smaato.sdk.rewarded.EventListener) this.target).onAdReward(((RewardedInterstitialAd) arg)); break;
        // The captured MraidException is the first argument and the accepted ErrorListener the
        // second, so one exception can be reported to any listener passed in.
        case 6:  MraidJsProperties.d(((MraidException) this.target), ((ErrorListener) arg)); break;
        case 7:  MraidInteractor.b(((Boolean) this.target), ((MraidInteractor.Callback) arg)); break;
        case 8:  MraidInteractor.g(((Rect) this.target), ((MraidInteractor.Callback) arg)); break;
        case 9:  MraidPresenterImpl.b(((MraidPresenterImpl) this.target), ((Boolean) arg)); break;

        // Reports the fixed label AUTO_REDIRECT together with the redirect URL captured at
        // construction. Every callback passed to this instance receives the same URL.
        case 10: { final String redirectUrl = (String) this.target; final RichMediaWebView.Callback listener = (RichMediaWebView.Callback) arg; listener.onAdViolation("AUTO_REDIRECT", redirectUrl); break; }

        case 11: VideoModuleInterface.t(((VideoModuleInterface) this.target), ((DiRegistry) arg)); break;
        // Cases 12 to 18 each set one value on a VAST model builder held as target, and the
        // setter's return value is not used.
        case 12: ((AdParameters.Builder) this.target).setXmlEncoded(((Boolean) arg)); break;
        case 13: ((Ad.Builder) this.target).setAdType(((String) arg)); break;
        case 14: ((Advertiser.Builder) this.target).setName(((String) arg)); break;
        case 15: ((Companion.Builder) this.target).setAltText(((String) arg)); break;
        case 16: ((IconClicks.Builder) this.target).setIconClickThrough(((String) arg)); break;
        case 17: ((Icon.Builder) this.target).setPxRatio(((Float) arg)); break;
        case 18: ((Wrapper.Builder) this.target).setCreatives(((List) arg)); break;
        // The Surface is captured and the player object is supplied per call, mirroring the
        // Surface case in the lifecycle consumer.
        case 19: VideoPlayerView.c(((Surface) this.target), ((com.smaato.sdk.video.vast.vastplayer.b) arg)); break;
        default: VastElementView.e(((VastElementView) this.target), ((VastElementPresenter) arg)); break;
    } }
}
