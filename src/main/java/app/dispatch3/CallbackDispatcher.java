/*
 * Maps fourteen int kinds onto single actions on an incoming value, across browser, interstitial,
 * MRAID, rich-media and VAST video types. accept() switches on the kind fixed at construction,
 * casts the value to the type its branch needs and runs one call. Kinds 0 to 12 have explicit
 * cases; kind 13, like any unlisted kind, runs the default, which calls onVastElementRendered() on
 * a VastElementPresenter.Listener. Four branches pass the value to static helpers, and the rest
 * call a method on the value itself.
 */
package app.dispatch3;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.b;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class CallbackDispatcher implements Consumer {
    /**
     * Constants are numbered 0 to 13 in declaration order, the same numbers the switch in accept()
     * tests.
     */
    public static final CallbackDispatcher BROWSER_REGISTRY = new CallbackDispatcher(0);
    public static final CallbackDispatcher BROWSER_MODEL_STOP = new CallbackDispatcher(1);
    public static final CallbackDispatcher RUNNABLE = new CallbackDispatcher(2);
    public static final CallbackDispatcher INTERSTITIAL_DELEGATE = new CallbackDispatcher(3);
    public static final CallbackDispatcher MRAID_VISIBILITY = new CallbackDispatcher(4);
    public static final CallbackDispatcher WHATEVER_CONSUMER = new CallbackDispatcher(5);
    public static final CallbackDispatcher RICH_MEDIA_DESTROY = new CallbackDispatcher(6);
    public static final CallbackDispatcher RICH_MEDIA_VIOLATION = new CallbackDispatcher(7);
    public static final CallbackDispatcher VIDEO_REGISTRY = new CallbackDispatcher(8);
    public static final CallbackDispatcher MACROS_REGISTRY = new CallbackDispatcher(9);
    public static final CallbackDispatcher VAST_PAUSED = new CallbackDispatcher(10);
    public static final CallbackDispatcher VAST_PROGRESS = new CallbackDispatcher(11);
    public static final CallbackDispatcher VAST_VOLUME = new CallbackDispatcher(12);
    public static final CallbackDispatcher VAST_ELEMENT_RENDERED = new CallbackDispatcher(13);

    // Selects the action performed by accept()
    public final int kind;

    public CallbackDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(final Object value) {
        switch (kind) {
            case 0: {
                // Kinds 0, 3, 8 and 9 delegate to static helpers elsewhere, after casting the
                // value to DiRegistry or Consumer; a non-null value of another type fails with
                // ClassCastException.
                DiBrowserLayer.e((DiRegistry) value);
                break;
            }
            case 1: {
                final a_2 info = (a_2) value;
                final BrowserModel browserModel = info.b;
                // Both calls go to the same object, browserModel.d, with stopSync() before
                // forceCookieSync(); a null info.b or d throws NullPointerException here.
                browserModel.d.stopSync();
                browserModel.d.forceCookieSync();
                break;
            }
            case 2: {
                ((Runnable) value).run();
                break;
            }
            case 3: {
                InterstitialAdBaseDelegate.e((Consumer) value);
                break;
            }
            case 4: {
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                break;
            }
            case 5: {
                ((Consumer) value).accept(Whatever.INSTANCE);
                break;
            }
            case 6: {
                ((RichMediaWebView) value).destroy();
                break;
            }
            case 7: {
                ((RichMediaWebView.Callback) value).onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
                break;
            }
            case 8: {
                VideoModuleInterface.O((DiRegistry) value);
                break;
            }
            case 9: {
                DiMacros.c((DiRegistry) value);
                break;
            }
            case 10: {
                ((VastVideoPlayer.EventListener) value).onPaused();
                break;
            }
            case 11: {
                ((VastVideoAdPlayerView) value).showProgressIndicator(true);
                break;
            }
            case 12: {
                final b player = (b) value;
                // Volume toggles between full and mute: only a reading of exactly 0.f counts as
                // muted, so 0.0 becomes 1.0, while 0.4 or 1.0 both become 0.0.
                final boolean isMuted = player.a.getCurrentVolume() == 0.f;
                player.a.setVolume(isMuted ? 1.f : 0.f);
                break;
            }
            // Runs for VAST_ELEMENT_RENDERED (kind 13) and for any kind not listed above,
            // including negatives.
            default: {
                ((VastElementPresenter.Listener) value).onVastElementRendered();
                break;
            }
        }
    }
}
