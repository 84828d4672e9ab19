package app.titlebar.listeners;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import xyz.fenvaria.messenger.activity.SetSecurityActivity;
import notification.compat.CallbackAdapter;

/**
 * Forwards a title bar menu item click and its position to SetSecurityActivity. handler must be a
 * CallbackAdapter whose target is a SetSecurityActivity, or the click throws ClassCastException.
 * No popup is dismissed here.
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
        SetSecurityActivity.onToolBarSaveClicked((SetSecurityActivity) ((CallbackAdapter) handler).target, view, item, i);
    }
}
