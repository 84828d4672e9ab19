package dialog;

import android.view.View;

/**
 * Scrolls the rate dialog's content down whenever its scroll view gets shorter. Layouts that grow
 * are left alone.
 */
public final class ScrollToBottomListener implements View.OnLayoutChangeListener {
    public final AppRateDialogFragment fragment;

    public ScrollToBottomListener(AppRateDialogFragment appRateDialogFragment) {
        this.fragment = appRateDialogFragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // keep the bottom visible when the layout shrinks, e.g. when the keyboard opens
        if (bottom < oldBottom) {
            fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
