/*
 * Popup dismiss listener created for a title bar; it keeps the title bar passed at construction.
 */
package app.titlebar.listeners;

import android.widget.PopupWindow;

import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarDismissListener implements PopupWindow.OnDismissListener {

    public final TitleBar titleBar;

    public TitleBarDismissListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onDismiss() {
        // Nothing to do when the popup closes.
    }
}
