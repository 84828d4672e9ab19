/*
 * Turns a captured target plus an integer kind into a single SDK Consumer, so many different
 * one-argument calls can share one class. Calling accept casts both sides according to kind and
 * forwards them to a view model, lifecycle helper, listener, MRAID interactor, video module, VAST
 * builder or player view. Error paths appear in several kinds, such as a failed interstitial load,
 * a resize failure and a VAST element error. Nothing is mutated here beyond what the called
 * methods do themselves.
 */
package app.dispatch2;

import android.view.Surface;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class LifecycleRouteConsumer implements Consumer {

    // Selects which call accept makes with the captured target.
    public final int kind;
    /**
     * Either the object acted on or a value captured ahead of time, such as a Boolean, an error, a
     * failure message or a Surface, depending on kind.
     */
    public final Object target;

    /**
     * The target is stored as given, and kind alone decides later how it is cast and used.
     */
    public LifecycleRouteConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0 to 20 are handled explicitly. Any other value, including negatives, lands in the
     * final case, which expects an AnimationHelper target and a VastElementView argument.
     */
    @Override
    public final void accept(final Object arg) { switch (this.kind) {
        case 0:  BannerViewModel.i(((BannerViewModel) this.target), ((Throwable) arg)); break;
        case 1:  ActivityLifecycle.g(((ActivityLifecycle) this.target), ((Lifecycle.Observer) arg)); break;
        case 2:  LifecycleAdapter.j(((LifecycleAdapter) this.target), ((Lifecycle.Observer) arg)); break;
        // The captured Boolean comes first and the accepted Consumer second. The flag is fixed at
        // construction, while the consumer to act on is supplied per call.
        case 3:  SmaatoSdkViewModel.e(((Boolean) this.target), ((Consumer) arg)); break;

        // The captured load error is delivered to whichever interstitial listener is passed in, so
        // one instance can report the same failure to several listeners.
        case 4: { final InterstitialRequestError error = (InterstitialRequestError) this.target; final EventListener listener = (EventListener) arg; listener.onAdFailedToLoad(error); break; }

        case 5:  InterstitialAdActivity.c(((InterstitialAdActivity) this.target), ((Boolean) arg)); break;
        case 6:  InterstitialAdBaseViewModel.g(((InterstitialAdBaseViewModel) this.target), ((Throwable) arg)); break;
        // The rewarded EventListener is written out in full because the simple name EventListener
        // in this file already refers to the interstitial listener imported above.
        case 7:  RewardedAdEventListenerNotifications.g(((RewardedAdEventListenerNotifications) this.target), ((com.smaato.sdk.rewarded.EventListener) arg)); break;
        case 8:  MraidInteractor.w(((MraidExposureProperties) this.target), ((MraidInteractor.Callback) arg)); break;
        case 9:  ((MraidInteractor) this.target).handleAddEventListener(((String) arg)); break;

        // The failure message is bound when the consumer is built and passed unchanged to
        // onResizeFailed on each listener accept receives.
        case 10: { final String failure = (String) this.target; final ResizeManager.Listener listener = (ResizeManager.Listener) arg; listener.onResizeFailed(failure); break; }

        case 11: RichMediaAdContentView.i(((RichMediaAdContentView) this.target), ((com.smaato.sdk.richmedia.widget.d_2) arg)); break;
        case 12: VideoModuleInterface.C(((VideoModuleInterface) this.target), ((DiRegistry) arg)); break;
        case 13: ((Companion.Builder) this.target).setApiFramework(((String) arg)); break;
        // The Integer argument is passed straight to setSequence, so callers must box a number
        // rather than pass another numeric type.
        case 14: ((Creative.Builder) this.target).setSequence(((Integer) arg)); break;
        case 15: ((MediaFile.Builder) this.target).setScalable(((Boolean) arg)); break;
        case 16: ((Tracking.Builder) this.target).setVastEvent(((VastEvent) arg)); break;
        case 17: ((VastBeacon.Builder) this.target).setId(((String) arg)); break;
        case 18: ((Wrapper.Builder) this.target).setFollowAdditionalWrappers(((Boolean) arg)); break;
        // Here the captured Surface is the first argument and the accepted player object is the
        // second, the same pairing the view-based consumer uses for its own Surface case.
        case 19: VideoPlayerView.f(((Surface) this.target), ((com.smaato.sdk.video.vast.vastplayer.b) arg)); break;
        case 20: ((VastElementPresenterImpl) this.target).onError(((VastElementException) arg)); break;
        // Reveals the accepted element view with an animation through the captured helper.
        default: ((AnimationHelper) this.target).showWithAnim(((VastElementView) arg)); break;
    } }
}
