/*
 * Base for presenter activities that rely on ThemeManager. onCreate throws a NullPointerException
 * when no ThemeManager instance exists, before any superclass setup runs.
 */
package app.ui;

import android.os.Bundle;

import activity.PresenterActivity;
import common.ThemeManager;
import presenter.BasePresenter;

import java.util.Objects;

public abstract class ThemedActivity<P extends BasePresenter> extends PresenterActivity<P> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Objects.requireNonNull(ThemeManager.getInstance());
        super.onCreate(savedInstanceState);
    }

    public void setupTheme() {
        ThemeManager themeManager = ThemeManager.getInstance();
        getApplicationContext();
        Objects.requireNonNull(themeManager);
        ThemeManager.ThemeInfo themeInfo = themeManager.themeInfos.get(0);
        Object themeApp = null;
        if (themeInfo != null) {
            themeApp = themeInfo;
        }
        // getConfiguredThemeResId is reached only when themeInfos yields a non-null entry for 0.
        if (themeApp != null) {
            getConfiguredThemeResId();
        }
    }
}
