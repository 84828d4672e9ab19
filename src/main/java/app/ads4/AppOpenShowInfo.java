package app.ads4;

/**
 * The scene and impression id of one app-open show, kept on the loader that shows it so that the
 * revenue of that show is reported under them.
 */
public final class AppOpenShowInfo implements AppOpenAdProvider.AdmobAppOpenAdLoader.AdShowInfo,
        AppOpenAdProvider.MaxAppOpenAdLoader.MaxShowCallback {
    public final Object provider;
    public final Object scene;
    public final Object impressionId;

    public AppOpenShowInfo(AppOpenAdProvider provider, String scene, String impressionId, int loader) {
        this.provider = provider;
        this.scene = scene;
        this.impressionId = impressionId;
    }
}
