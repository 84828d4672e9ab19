/*
 * Receives onReady once setup completes and onRefresh after fetches that change config.
 */
package app.remoteconfig;

public interface RemoteConfigCallback {
    void onReady();

    void onRefresh();
}
