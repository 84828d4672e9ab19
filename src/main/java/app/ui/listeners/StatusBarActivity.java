/*
 * Base activity that, after the themed setup, gives its subclasses a white, opaque status bar with
 * dark icons.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.ui.ThemedActivity;
import androidx.core.content.ContextCompat;
import mvp.BasePresenter;
import xyz.fenvaria.messenger.R;

public abstract class StatusBarActivity<P extends BasePresenter> extends ThemedActivity<P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags are changed first.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        // The light status bar flag makes the icons dark so they stay visible on white; this call
        // replaces any other visibility flags set on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
