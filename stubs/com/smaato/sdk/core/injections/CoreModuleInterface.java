// Stand-in for the Smaato SDK's core DI module: its factories build the core helpers.
package com.smaato.sdk.core.injections;

import android.os.Handler;
import android.os.Looper;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.network.NetworkStateMonitor;

/**
 * Each factory here ignores its DiConstructor and builds its object with no dependencies, unlike
 * the SDK's, which take them from the container.
 */
public final class CoreModuleInterface {
    private CoreModuleInterface() {}

    public static NetworkStateMonitor A(DiConstructor diConstructor) {
        return new NetworkStateMonitor();
    }

    public static ProcessLifecycleOwner h(DiConstructor diConstructor) {
        return new ProcessLifecycleOwner();
    }

    public static AppBackgroundAwareHandler z(DiConstructor diConstructor) {
        return new AppBackgroundAwareHandler(new Handler(Looper.getMainLooper()));
    }

    public static ExpirationBasedDnsResourceCache p(DiConstructor diConstructor) {
        return new ExpirationBasedDnsResourceCache();
    }
}
