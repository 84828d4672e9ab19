package xyz.fenvaria.messenger.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ui.ThemedActivity;
import presenter.BasePresenter;

import xyz.fenvaria.messenger.R;

/**
 * Base themed activity that makes the status bar transparent and draws behind it on creation.
 * Subclasses can change the bar color and UI flags by overriding getAppStatusBarColor and
 * setStatusBarShowMode.
 */
public abstract class PCBaseActivity<P extends BasePresenter> extends ThemedActivity<P> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only UnsatisfiedLinkError is caught and reported to Crashlytics. Creation then continues
        // with whatever window state was already set.
        try {
            setImmerseStyle();
            com.blankj.utilcode.util.BarUtils.transparentStatusBar(getWindow());
        } catch (UnsatisfiedLinkError error) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("setStatusBarStyle with exception"));
        }
    }

    private void setImmerseStyle() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getAppStatusBarColor());
        // Setting visibility to 0 clears flags such as light status bar icons before
        // setStatusBarShowMode applies a subclass's choice.
        getWindow().getDecorView().setSystemUiVisibility(0);

        setStatusBarShowMode();
    }

    public int getAppStatusBarColor() {
        return ContextCompat.getColor(this, R.color.transparent);
    }

    public void setStatusBarShowMode() {
        int flag = 0;
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }
}
