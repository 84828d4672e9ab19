/*
 * Immutable bundle of manager, settings and callback, passed to the initializer as its options and
 * read back by casting when config becomes ready.
 */
package app.remoteconfig;

public class RemoteConfigSetup implements RemoteConfigOptions {
    public final RemoteConfigManager manager;
    public final ConfigSettings settings;
    public final RemoteConfigCallback callback;

    public RemoteConfigSetup(RemoteConfigManager manager, ConfigSettings settings, RemoteConfigCallback callback) {
        this.manager = manager;
        this.settings = settings;
        this.callback = callback;
    }
}
