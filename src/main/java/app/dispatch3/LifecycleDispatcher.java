/*
 * Dispatches one Consumer call to one of fourteen actions selected by the int kind fixed at
 * construction, covering cookie sync, process lifecycle, viewability tracking, MRAID, rich-media
 * web views and VAST video playback. accept() casts the value to its branch's type and either
 * invokes a method on it or passes it to a static helper. The player release branch does several
 * steps and chains into ViewDispatcher. The behaviour of that branch therefore depends on the kind
 * numbering in that class.
 */
package app.dispatch3;

import android.webkit.CookieSyncManager;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.b;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class LifecycleDispatcher implements Consumer {
    public static final LifecycleDispatcher COOKIE_START = new LifecycleDispatcher(1);
    public static final LifecycleDispatcher LIFECYCLE_FIRST_ACTIVITY = new LifecycleDispatcher(2);
    public static final LifecycleDispatcher VIEWABILITY_LOADED = new LifecycleDispatcher(3);
    public static final LifecycleDispatcher RICH_MEDIA_LIGHT = new LifecycleDispatcher(4);
    public static final LifecycleDispatcher MRAID_COLLAPSE = new LifecycleDispatcher(5);
    public static final LifecycleDispatcher WHATEVER_CONSUMER = new LifecycleDispatcher(6);
    public static final LifecycleDispatcher RICH_MEDIA_RENDER_GONE = new LifecycleDispatcher(7);
    public static final LifecycleDispatcher VIDEO_REGISTRY = new LifecycleDispatcher(8);
    public static final LifecycleDispatcher VAST_AD_CLICK = new LifecycleDispatcher(9);
    public static final LifecycleDispatcher VAST_PRESENTER_VIEW = new LifecycleDispatcher(10);
    public static final LifecycleDispatcher VAST_PLAYER_RELEASE = new LifecycleDispatcher(11);
    public static final LifecycleDispatcher VAST_LOAD_STARTED = new LifecycleDispatcher(12);
    public static final LifecycleDispatcher VAST_ELEMENT_RENDERED = new LifecycleDispatcher(13);

    // Selects the action performed by accept()
    public final int kind;

    /**
     * Kind is stored without a range check; values above 12 or below 0 all run the default branch.
     */
    public LifecycleDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(final Object value) {
        switch (kind) {
            case 0: {
                ((CookieSyncManager) value).startSync();
                break;
            }
            case 1: {
                ((ProcessLifecycleOwner.Listener) value).onFirstActivityStarted();
                break;
            }
            case 2: {
                ((ViewabilityTracker) value).trackLoaded();
                break;
            }
            case 3: {
                // Kinds 3, 7 and 9 pass the value to static helpers, the first two after a
                // DiRegistry cast and the last after a VastVideoAdPlayerView cast.
                RichMediaLightModuleInterface.p((DiRegistry) value);
                break;
            }
            case 4: {
                ((MraidInteractor.Callback) value).processCollapse();
                break;
            }
            case 5: {
                ((Consumer) value).accept(Whatever.INSTANCE);
                break;
            }
            case 6: {
                ((RichMediaWebView.Callback) value).onRenderProcessGone();
                break;
            }
            case 7: {
                VideoModuleInterface.N((DiRegistry) value);
                break;
            }
            case 8: {
                ((VastVideoPlayer.EventListener) value).onAdClick();
                break;
            }
            case 9: {
                VastVideoPlayerPresenter.d((VastVideoAdPlayerView) value);
                break;
            }
            case 10: {
                ((b.a_2) value).f(400);
                break;
            }
            case 11: {
                final b player = (b) value;
                // ViewDispatcher.VIDEO_REGISTRY has kind 9, whose branch calls a() on a b.a_2;
                // player.e is handed to Objects.onNotNull together with it before anything else on
                // the player is touched.
                Objects.onNotNull(player.e, ViewDispatcher.VIDEO_REGISTRY);
                player.g.clear();
                // stop() precedes release() on field a, and nothing further in this branch uses a
                // once release() has run.
                player.a.stop();
                player.a.release();
                break;
            }
            case 12: {
                ((VastElementPresenter) value).onContentStartedToLoad();
                break;
            }
            // Runs for kind 13 and any other unlisted kind; kind 12 and the default both act on a
            // VastElementPresenter but call different methods.
            default: {
                ((VastElementPresenter) value).onRenderProcessGone();
                break;
            }
        }
    }
}
