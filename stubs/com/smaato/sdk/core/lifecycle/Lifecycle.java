// Stand-in for the Smaato SDK's Lifecycle and its Observer.
package com.smaato.sdk.core.lifecycle;

/**
 * Unlike the SDK's Lifecycle, this stub keeps no observers and no state.
 */
public abstract class Lifecycle {
    public interface Observer {
        default void onCreate(Lifecycle lifecycle) {}

        default void onStart(Lifecycle lifecycle) {}

        default void onResume(Lifecycle lifecycle) {}

        default void onPause(Lifecycle lifecycle) {}

        default void onStop(Lifecycle lifecycle) {}

        default void onDestroy(Lifecycle lifecycle) {}
    }
}
