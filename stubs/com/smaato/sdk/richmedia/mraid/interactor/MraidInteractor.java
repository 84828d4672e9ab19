// Stand-in for the Smaato SDK's MRAID interactor: keeps the ad's state as it is told of it.
package com.smaato.sdk.richmedia.mraid.interactor;

import android.graphics.Rect;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class MraidInteractor {
    public final Set<String> eventListeners = new HashSet<>();
    public final Map<String, Object> properties = new HashMap<>();
    public Callback callback;

    public interface Callback {
        void processCollapse();

        void processHide();

        void processVisibilityParamsCheck();
    }

    public void handleAddEventListener(String event) {
        eventListeners.add(event);
    }

    public void handlePlayVideo(String url) {
        properties.put("playVideo", url);
    }

    public void handleVisibilityParamsCheck() {
        if (callback != null) callback.processVisibilityParamsCheck();
    }

    /** Each of these hands one changed value on; the callback re-reads what it shows. */
    public static void E(MraidAudioVolumeLevel v, Callback c) { c.processVisibilityParamsCheck(); }

    public static void F(MraidInteractor interactor, Callback c) { interactor.callback = c; }

    public static void a(PlacementType v, Callback c) { c.processVisibilityParamsCheck(); }

    public static void b(Boolean viewable, Callback c) { c.processVisibilityParamsCheck(); }

    public static void c(MraidAppOrientation v, Callback c) { c.processVisibilityParamsCheck(); }

    public static void e(String error, Callback c) { c.processVisibilityParamsCheck(); }

    public static void g(Rect v, Callback c) { c.processVisibilityParamsCheck(); }

    public static void i(Rect v, Callback c) { c.processVisibilityParamsCheck(); }

    public static void k(Callback c) { c.processVisibilityParamsCheck(); }

    public static void m(Rect v, Callback c) { c.processVisibilityParamsCheck(); }

    public static void p(String event, Callback c) { c.processVisibilityParamsCheck(); }

    public static void w(MraidExposureProperties v, Callback c) { c.processVisibilityParamsCheck(); }

    /** A change of state: hidden hides the ad, default after expanded or resized collapses it. */
    public static void z(MraidStateMachineFactory.State state, Callback c) {
        if (state == MraidStateMachineFactory.State.HIDDEN) c.processHide();
        else if (state == MraidStateMachineFactory.State.DEFAULT) c.processCollapse();
        else c.processVisibilityParamsCheck();
    }
}
