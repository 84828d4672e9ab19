// Stand-in for Facebook's app-settings fetch step of codeless events: only its callback type is used.
package codeless;

public final class AppSettingsFetcher {
    private AppSettingsFetcher() {}

    /** Runs once the app settings are known. */
    public interface Callback {
        void initCodelessEvents();
    }
}
