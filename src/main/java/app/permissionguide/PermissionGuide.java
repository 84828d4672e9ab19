/*
 * Gives one shared guide set-up whose config is a permission intro slide, built from the app
 * context on first use.
 */
package app.permissionguide;

import app.config.AppPermissionConfig;
import app.settings.PermissionHelper;
import common.AppContext;

/** The permission guides' set-up: what they show of the app. */
public final class PermissionGuide {
    private static volatile PermissionGuide instance;

    private final AppPermissionConfig config;

    private PermissionGuide(AppPermissionConfig config) {
        this.config = config;
    }

    public static PermissionGuide getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see only a fully
        // built guide, and the check inside the lock stops two threads from each building one.
        if (instance == null) {
            synchronized (PermissionGuide.class) {
                if (instance == null) {
                    instance = new PermissionGuide(new PermissionHelper.PermissionIntroSlide(AppContext.context));
                }
            }
        }
        return instance;
    }

    public AppPermissionConfig getConfig() {
        return config;
    }
}
