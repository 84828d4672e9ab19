/*
 * Wraps a captured target and an integer kind as an SDK Consumer so a single class can stand in
 * for many one-argument callbacks. The accept method branches on kind, casts target and argument,
 * and calls a listener, lifecycle helper, MRAID presenter or interactor, video module, VAST
 * builder or surface listener. Two cases do more than forward: one runs a task and then
 * reschedules, and one checks for a live Surface first. The fields are final and accept keeps no
 * state between calls.
 */
package app.dispatch2;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

import java.util.Objects;

public final class ListenerRouteConsumer implements Consumer {

    // Selects which call accept makes with the captured target.
    public final int kind;
    /**
     * Cast in accept to the type the kind requires. A wrong pairing fails there with
     * ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second. Any int is accepted, and values without a case
     * fall through to the surface-destroyed handling.
     */
    public ListenerRouteConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0 to 14 each have a case. Every other kind, for example 15 or -3, is treated as the
     * surface-destroyed case with a SurfaceHolder target.
     */
    @Override
    public final void accept(final Object arg) { switch (this.kind) {
        case 0:  ((BannerView.EventListener) this.target).onAdImpression(((BannerView) arg)); break;
        case 1:  ActivityLifecycle.k(((ActivityLifecycle) this.target), ((Lifecycle.Observer) arg)); break;
        case 2:  LifecycleAdapter.k(((LifecycleAdapter) this.target), ((Lifecycle.Observer) arg)); break;
        case 3:  ((EventListener) this.target).onAdImpression(((InterstitialAd) arg)); break;
        case 4:  EventListenerNotifications.c(((EventListenerNotifications) this.target), ((EventListener) arg)); break;

        // The task runs first and the enclosing scheduler is told to schedule again afterwards, so
        // each accept performs one round and sets up the next. The requireNonNull uses
        // java.util.Objects and fails on a null target before the Runnable runs.
        case 5: { final RepeatableActionScheduler$a scheduler = (RepeatableActionScheduler$a) this.target; final java.lang.Runnable r = (java.lang.Runnable) arg; Objects.requireNonNull(scheduler); r.run(); scheduler.this$0.schedule(); break; }

        // The captured Rect is the first argument and the accepted callback the second.
        case 6:  MraidInteractor.m(((Rect) this.target), ((MraidInteractor.Callback) arg)); break;
        case 7:  MraidPresenterImpl.m(((MraidPresenterImpl) this.target), ((Whatever) arg)); break;
        case 8:  VideoModuleInterface.E(((VideoModuleInterface) this.target), ((DiRegistry) arg)); break;
        // Cases 9 to 14 each write one value into a VAST model builder held as target; the
        // setter's return value is not used.
        case 9:  ((Category.Builder) this.target).setCategoryCode(((String) arg)); break;
        case 10: ((Companion.Builder) this.target).setPxRatio(((Float) arg)); break;
        case 11: ((Creative.Builder) this.target).setApiFramework(((String) arg)); break;
        case 12: ((Icon.Builder) this.target).setYPosition(((String) arg)); break;
        case 13: ((Tracking.Builder) this.target).setUrl(((String) arg)); break;
        case 14: ((VastTree.Builder) this.target).setVersion(((String) arg)); break;

        // Reads the Surface from the holder when accept runs, not when the consumer is built. If
        // the holder returns null, the listener is not called at all.
        default: { final SurfaceHolder holder = (SurfaceHolder) this.target; final VastSurfaceHolder.OnSurfaceDestroyedListener listener = (VastSurfaceHolder.OnSurfaceDestroyedListener) arg; final Surface surface = holder.getSurface(); if(surface != null) { listener.onSurfaceDestroyed(surface); } break; }

    } }
}
