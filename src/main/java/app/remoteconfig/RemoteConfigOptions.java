package app.remoteconfig;

/** What RemoteConfigInitializer is started with; RemoteConfigSetup is the one kind. */
public interface RemoteConfigOptions {
}
