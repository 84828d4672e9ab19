// Stand-in for the Smaato SDK's rich-media DI module.
package com.smaato.sdk.richmedia.injections;

import android.os.Handler;
import android.os.Looper;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class RichMediaLightModuleInterface {
    public static void a(RichMediaLightModuleInterface module, DiRegistry registry) {
        registry.registerFactory(RichMediaLightModuleInterface.class, diConstructor -> module);
    }

    public static void l(DiRegistry registry) {
        registry.registerFactory(MraidInteractor.class, diConstructor -> new MraidInteractor());
    }

    public static void p(DiRegistry registry) {
        registry.registerFactory(RepeatableActionScheduler.class,
                diConstructor -> new RepeatableActionScheduler(new Handler(Looper.getMainLooper()), 200, () -> {}));
    }
}
