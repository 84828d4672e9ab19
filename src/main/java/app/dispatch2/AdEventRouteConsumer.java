/*
 * Routes one deferred call through the SDK's single-argument Consumer interface. Each instance
 * pairs a captured target with an integer kind, and accept casts the target and its argument to
 * the types that kind expects before making the call. The kinds cover banner and native view
 * models, lifecycle observers, a browser intent callback, MRAID interactor calls and VAST builder
 * setters. Both fields are final and set once in the constructor, so an instance can be handed to
 * any API that takes a Consumer and invoked any number of times.
 */
package app.dispatch2;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

import java.util.List;

import callbacks.BrowserCallbackConsumer;

public final class AdEventRouteConsumer implements Consumer {

    // Selects which call accept makes with the captured target.
    public final int kind;
    /**
     * Receiver or captured value for the chosen call. Its runtime type must match the cast in the
     * selected case, or accept throws ClassCastException.
     */
    public final Object target;

    /**
     * Parameters come target first, then kind. Nothing here checks that kind fits the target's
     * type, so a mismatch only surfaces when accept runs.
     */
    public AdEventRouteConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Any kind outside 0 to 16 falls through to the SystemMediaPlayer case, including negatives.
     * For example, kind 17 and kind -1 both expect a SystemMediaPlayer target and a volume-change
     * listener argument.
     */
    @Override
    public final void accept(final Object arg) { switch (this.kind) {
        case 0:  BannerViewModel.m(((BannerViewModel) this.target), ((AdRequest) arg)); break;

        // The Intent is not delivered here directly. It is wrapped with the callback in a
        // BrowserCallbackConsumer of kind 0, and that consumer is passed to Objects.onNotNull
        // together with field f of the callback's enclosing instance.
        case 1: { final a_2$a callback = (a_2$a) this.target; final Intent i = (Intent) arg; Objects.onNotNull(callback.this$0.f, new BrowserCallbackConsumer(callback, i, 0)); break; }

        case 2:  AndroidXLifecycle.i(((AndroidXLifecycle) this.target), ((Lifecycle.Observer) arg)); break;
        case 3:  ViewVisibilityObserver.a(((ViewVisibilityObserver) this.target), ((View) arg)); break;
        // The roles are swapped from the receiver-first cases. The captured String is the first
        // argument and the accepted client callback is the second; cases 7 and 8 do the same with
        // an orientation and a Rect.
        case 4:  BaseWebViewClient.d(((String) this.target), ((BaseWebViewClient.WebViewClientCallback) arg)); break;
        case 5:  NativeAdViewModel.g(((NativeAdViewModel) this.target), ((Throwable) arg)); break;
        // Here the listener is captured and the ad arrives as the argument, so one consumer can
        // notify the same listener for any ad passed to it.
        case 6:  ((EventListener) this.target).onAdTTLExpired(((RewardedInterstitialAd) arg)); break;
        case 7:  MraidInteractor.c(((MraidAppOrientation) this.target), ((MraidInteractor.Callback) arg)); break;
        case 8:  MraidInteractor.i(((Rect) this.target), ((MraidInteractor.Callback) arg)); break;
        case 9:  MraidPresenterImpl.c(((MraidPresenterImpl) this.target), ((RichMediaAdContentView) arg)); break;
        case 10: RichMediaHtmlUtils.c(((StringBuilder) this.target), ((Boolean) arg)); break;
        case 11: ((RichMediaAdContentView.Callback) this.target).onUseCustomClose(((Boolean) arg)); break;
        // Cases 12 to 16 push one parsed value into the VAST model builder held as target, and any
        // value the setter returns is ignored.
        case 12: ((AdParameters.Builder) this.target).setParameters(((String) arg)); break;
        case 13: ((Extension.Builder) this.target).setType(((String) arg)); break;
        case 14: ((InLine.Builder) this.target).setDescription(((String) arg)); break;
        case 15: ((Linear.Builder) this.target).setDuration(((String) arg)); break;
        case 16: ((Wrapper.Builder) this.target).setAdVerifications(((List) arg)); break;
        default: SystemMediaPlayer.a(((SystemMediaPlayer) this.target), ((VideoPlayer.OnVolumeChangeListener) arg)); break;
    } }
}
