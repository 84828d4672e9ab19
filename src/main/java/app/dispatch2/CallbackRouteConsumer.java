/*
 * Dispatches one deferred call per instance through the SDK Consumer interface. The instance
 * captures a target and a kind, and accept uses kind to decide how to cast the target and the
 * incoming argument and which method to call. The kinds span banner and interstitial listener
 * notifications, lifecycle observer handling, dependency registry setup for rich media and video,
 * MRAID interactor steps and VAST builder setters. Kind and target are fixed when the instance is
 * built, and accept keeps no state of its own between calls.
 */
package app.dispatch2;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class CallbackRouteConsumer implements Consumer {

    // Selects which call accept makes with the captured target.
    public final int kind;
    /**
     * Held as Object and cast per case, so its real type must agree with the kind. Otherwise
     * accept fails with ClassCastException at call time rather than at construction.
     */
    public final Object target;

    /**
     * Takes the target before the kind. No validation is done, so an unknown kind silently selects
     * the default case.
     */
    public CallbackRouteConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0 to 17 each have a case, and every other value, such as 18 or -1, goes to the default
     * case. That case expects a String target and a presenter listener argument.
     */
    @Override
    public final void accept(final Object arg) { switch (this.kind) {
        case 0: ((BannerView.EventListener) this.target).onAdLoaded(((BannerView) arg)); break;
        case 1:  ActivityLifecycle.l(((ActivityLifecycle) this.target), ((Lifecycle.Observer) arg)); break;
        case 2:  LifecycleAdapter.i(((LifecycleAdapter) this.target), ((Lifecycle.Observer) arg)); break;
        // The captured Consumer is passed to the static p along with the Throwable, so an error
        // reaches whatever that consumer was built to handle.
        case 3:  SmaatoSdkRepository.p(((Consumer) this.target), ((Throwable) arg)); break;

        // The roles are reversed compared with case 5. Here the ad is captured and the listener
        // arrives as the argument, so onAdClosed can go to whichever listener accept receives.
        // Swapping kinds 4 and 5 would throw ClassCastException.
        case 4: { final InterstitialAd ad = (InterstitialAd) this.target; final EventListener listener = (EventListener) arg; listener.onAdClosed(ad); break; }

        case 5:  ((EventListener) this.target).onAdLoaded(((InterstitialAd) arg)); break;
        case 6:  NativeAdRendererImpl.c(((NativeAdRendererImpl) this.target), ((RichMediaAdContentView) arg)); break;
        case 7:  RichMediaLightModuleInterface.a(((RichMediaLightModuleInterface) this.target), ((DiRegistry) arg)); break;
        // The captured MRAID state is the first argument and the accepted callback the second; the
        // interactor itself is not the target here.
        case 8:  MraidInteractor.z(((MraidStateMachineFactory.State) this.target), ((MraidInteractor.Callback) arg)); break;
        case 9:  MraidInteractor.F(((MraidInteractor) this.target), ((MraidInteractor.Callback) arg)); break;
        case 10: VideoModuleInterface.L(((VideoModuleInterface) this.target), ((DiRegistry) arg)); break;
        // Cases 11 to 17 each set one field on a VAST model builder held as target and discard any
        // returned value.
        case 11: ((Category.Builder) this.target).setAuthority(((String) arg)); break;
        case 12: ((Creative.Builder) this.target).setAdId(((String) arg)); break;
        case 13: ((Icon.Builder) this.target).setXPosition(((String) arg)); break;
        case 14: ((MediaFile.Builder) this.target).setMaintainAspectRatio(((Boolean) arg)); break;
        case 15: ((Tracking.Builder) this.target).setOffset(((String) arg)); break;
        case 16: ((VastBeacon.Builder) this.target).setUri(((String) arg)); break;
        case 17: ((Verification.Builder) this.target).setVerificationParameters(((String) arg)); break;
        default: VastElementPresenterImpl.c(((String) this.target), ((VastElementPresenter.Listener) arg)); break;
    } }
}
