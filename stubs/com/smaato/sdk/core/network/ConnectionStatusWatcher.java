// Stand-in for the Smaato SDK's ConnectionStatusWatcher.
package com.smaato.sdk.core.network;

public final class ConnectionStatusWatcher {
    public interface Callback {
        void onConnectionStateChanged();
    }
}
