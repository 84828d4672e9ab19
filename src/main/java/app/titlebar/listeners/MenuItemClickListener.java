package app.titlebar.listeners;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Forwards a title bar menu item click and its position to the item's handler. No popup is
 * dismissed here.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final TitleBar.MenuItem item;
    public final TitleBar.OnMenuItemClickListener handler;
    public final int position;

    public MenuItemClickListener(TitleBar.OnMenuItemClickListener handler, TitleBar.MenuItem item, int i) {
        this.handler = handler;
        this.item = item;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        TitleBar.OnMenuItemClickListener handler = this.handler;
        TitleBar.MenuItem item = this.item;
        int i = this.position;
        handler.onMenuItemClick(view, item, i);
    }
}
