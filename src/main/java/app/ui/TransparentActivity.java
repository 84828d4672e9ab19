/*
 * Shows a full-screen, title-less host with no transition animations. Subclasses add their own
 * content in initContent, which runs after the backdrop frame has been set.
 */
package app.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import presenter.BasePresenter;

public abstract class TransparentActivity<P extends BasePresenter> extends ThemedActivity<P> {
    public abstract void initContent();

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it follows super.onCreate but precedes the
        // frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout view = new FrameLayout(this);
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // Tapping the empty frame closes the activity.
        view.setOnClickListener(new ClickDelegate(this, 0));
        setContentView(view);
        initContent();
    }
}
