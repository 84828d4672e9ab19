/*
 * Supplies objects through the ClassFactory interface: get() forwards the given DiConstructor to
 * one static factory method in a core, data-collector, viewability, interstitial, native, video,
 * macros or player class and returns that method's result unchanged. The kind set at construction
 * picks the method. Seventeen constants cover kinds 0 to 16; kind 16 and any value outside 0 to 15
 * reach the default. No state is kept between calls, so whether get() yields a new or a reused
 * object is decided by the called method, not here.
 */
package app.dispatch3;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class ClassFactoryDispatcher implements ClassFactory {
    /**
     * Declaration order gives kinds 0 to 16, the same numbers tested in get().
     */
    public static final ClassFactoryDispatcher BROWSER_LAYER = new ClassFactoryDispatcher(0);
    public static final ClassFactoryDispatcher DATA_COLLECTOR_LAYER = new ClassFactoryDispatcher(1);
    public static final ClassFactoryDispatcher CORE_SETUP = new ClassFactoryDispatcher(2);
    public static final ClassFactoryDispatcher CORE_INIT = new ClassFactoryDispatcher(3);
    public static final ClassFactoryDispatcher CORE_CONFIG = new ClassFactoryDispatcher(4);
    public static final ClassFactoryDispatcher CORE_LOGGING = new ClassFactoryDispatcher(5);
    public static final ClassFactoryDispatcher VIEWABILITY = new ClassFactoryDispatcher(6);
    public static final ClassFactoryDispatcher IAHB = new ClassFactoryDispatcher(7);
    public static final ClassFactoryDispatcher INTERSTITIAL = new ClassFactoryDispatcher(8);
    public static final ClassFactoryDispatcher NATIVE = new ClassFactoryDispatcher(9);
    public static final ClassFactoryDispatcher VIDEO_SETUP = new ClassFactoryDispatcher(10);
    public static final ClassFactoryDispatcher VIDEO_VAST = new ClassFactoryDispatcher(11);
    public static final ClassFactoryDispatcher VIDEO_PLAYER = new ClassFactoryDispatcher(12);
    public static final ClassFactoryDispatcher MACROS_SETUP = new ClassFactoryDispatcher(13);
    public static final ClassFactoryDispatcher MACROS_TRACKER = new ClassFactoryDispatcher(14);
    public static final ClassFactoryDispatcher PLAYER_SETUP = new ClassFactoryDispatcher(15);
    public static final ClassFactoryDispatcher PLAYER_TEARDOWN = new ClassFactoryDispatcher(16);

    // Selects which factory get() delegates to
    public final int kind;

    /**
     * Kind is not range-checked; an out-of-range value uses the default factory, e.g. new
     * ClassFactoryDispatcher(40).get(c) returns DiPlayerLayer.u(c).
     */
    public ClassFactoryDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object get(final DiConstructor diConstructor) {
        // The DiConstructor is passed through untouched, and any exception thrown by the called
        // factory propagates to the caller of get().
        switch (kind) {
            case 0:
                return DiBrowserLayer.g(diConstructor);
            case 1:
                return DiDataCollectorLayer.c(diConstructor);
            // Kinds 2 to 5 all draw on CoreModuleInterface and differ only in which of its static
            // methods builds the result.
            case 2:
                return CoreModuleInterface.A(diConstructor);
            case 3:
                return CoreModuleInterface.h(diConstructor);
            case 4:
                return CoreModuleInterface.z(diConstructor);
            case 5:
                return CoreModuleInterface.p(diConstructor);
            case 6:
                return OMViewabilityPlugin.e(diConstructor);
            case 7:
                return IahbModuleInterface.c(diConstructor);
            case 8:
                return InterstitialModuleInterface.d(diConstructor);
            case 9:
                return NativeModuleInterface.f(diConstructor);
            // Kinds 10 to 12 go to VideoModuleInterface, 13 and 14 to DiMacros, and 15 with the
            // default to DiPlayerLayer.
            case 10:
                return VideoModuleInterface.w(diConstructor);
            case 11:
                return VideoModuleInterface.G(diConstructor);
            case 12:
                return VideoModuleInterface.Q(diConstructor);
            case 13:
                return DiMacros.j(diConstructor);
            case 14:
                return DiMacros.u(diConstructor);
            case 15:
                return DiPlayerLayer.p(diConstructor);
            default:
                return DiPlayerLayer.u(diConstructor);
        }
    }
}
