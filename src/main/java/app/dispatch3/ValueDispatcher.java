/*
 * Pairs a target captured at construction with each value passed to accept(), and the kind chooses
 * one of fifteen two-argument actions that use both. Some branches call a method on the target
 * with the value as its argument, such as the VAST Ad, Advertiser and Icon builder setters; others
 * pass the pair to a static helper in target-then-value order. Both objects are cast inside the
 * branch, so a target or value of the wrong type fails with ClassCastException only when accept()
 * runs, not at construction.
 */
package app.dispatch3;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.Map;

public final class ValueDispatcher implements Consumer {
    // Selects the action performed by accept() on the captured target
    public final int kind;
    public final Object target;

    /**
     * The target is stored as a plain Object and is not checked here; kinds 14 and above, and
     * negatives, all use the default branch.
     */
    public ValueDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object value) {
        switch (kind) {
            case 0:
                // Kinds 0, 1, 2, 4, 5, 6, 7 and 9 pass target first and value second to a static
                // helper.
                SmaatoSdkBrowserActivity.b((SmaatoSdkBrowserActivity) target, (a_2) value);
                break;
            case 1:
                AndroidXLifecycle.h((AndroidXLifecycle) target, (Lifecycle.Observer) value);
                break;
            case 2:
                ImageAdContentView.a((View) target, (View.OnClickListener) value);
                break;
            case 3:
                ((EventListener) target).onAdClicked((InterstitialAd) value);
                break;
            case 4:
                // The target is cast to a raw Map, so no key or value types are checked at this
                // point.
                RewardedCsmAdLoader.b((Map) target, (String) value);
                break;
            case 5:
                RewardedAdEventListenerNotifications.b((RewardedAdEventListenerNotifications) target, (com.smaato.sdk.rewarded.EventListener) value);
                break;
            case 6:
                MraidInteractor.E((MraidAudioVolumeLevel) target, (MraidInteractor.Callback) value);
                break;
            case 7:
                MraidInteractor.a((PlacementType) target, (MraidInteractor.Callback) value);
                break;
            case 8:
                ((MraidInteractor) target).handlePlayVideo((String) value);
                break;
            case 9:
                MraidPresenterImpl.j((Boolean) target, (Consumer) value);
                break;
            case 10:
                ((Ad.Builder) target).setConditionalAd((Boolean) value);
                break;
            case 11:
                ((Advertiser.Builder) target).setId((String) value);
                break;
            case 12:
                ((Icon.Builder) target).setApiFramework((String) value);
                break;
            case 13:
                final SurfaceHolder holder = (SurfaceHolder) target;
                final VastSurfaceHolder.OnSurfaceAvailableListener listener = (VastSurfaceHolder.OnSurfaceAvailableListener) value;
                // A holder with no surface yet returns null, and then the listener is not called
                // at all from this branch.
                final Surface surface = holder.getSurface();
                if (surface != null) {
                    final Rect frame = holder.getSurfaceFrame();
                    // The size comes from the holder's frame rectangle, e.g. a frame of (0, 0,
                    // 1080, 1920) gives width 1080 and height 1920.
                    listener.onSurfaceAvailable(surface, frame.width(), frame.height());
                }
                break;
            default:
                ((VastElementPresenterImpl) target).onError((VastElementException) value);
                break;
        }
    }
}
