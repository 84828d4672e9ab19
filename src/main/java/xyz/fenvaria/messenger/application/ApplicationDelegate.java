package xyz.fenvaria.messenger.application;

import android.app.Application;

/**
 * A part of the app that MessengerApplication hands its start-up steps to: its creation, the
 * first and later remote-config values, and an upgrade from an older version code.
 */
public interface ApplicationDelegate {

    void onCreate(Application app);

    void onRemoteConfigReady(Application app);

    void onRemoteConfigRefreshed(Application app);

    /**
     * Runs once on the first start after an upgrade; a delegate with nothing to migrate keeps
     * this empty default.
     */
    default void onUpgrade(Application app, int oldVersionCode, int newVersionCode) {
    }
}
