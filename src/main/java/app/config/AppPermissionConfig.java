package app.config;

/** What the permission guides show of the app. */
public abstract class AppPermissionConfig {
    public abstract String getAppName();
}
