/*
 * Handles a click in one of two modes chosen by tag, casting target and payload to the types that
 * mode expects. Mode 0 serves a row in the title bar popup built by MenuClickListener. Any other
 * tag passes target, payload as a string array, position and the clicked view to
 * AttachmentInitializer.onOptionClicked.
 */
package app.titlebar.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.welvelix.common.ui.view.TitleBar;

import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;

public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final Object payload;
    public final int position;
    public final int tag;

    public ActionClickListener(Object target, Object payload, int pos, int t) {
        this.position = pos;
        this.target = target;
        this.payload = payload;
        this.tag = t;
    }

    @Override
    public void onClick(View view) {
        switch (this.tag) {
            case 0:
                TitleBar titleBar = (TitleBar) target;
                TitleBar.MenuItem itemBuilder = (TitleBar.MenuItem) payload;
                TitleBar.OnMenuItemClickListener actionItemHandler = itemBuilder.clickListener;
                PopupWindow popupWindow = titleBar.popupWindow;
                // The popup is closed and its reference on the title bar cleared before the item
                // handler runs. A null handler leaves only the dismissal.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    titleBar.popupWindow = null;
                }
                if (actionItemHandler != null) {
                    actionItemHandler.onMenuItemClick(view, itemBuilder, position);
                }
                break;

            default:
                AttachmentInitializer.onOptionClicked((AttachmentInitializer) this.target, (String[]) this.payload, this.position, view);
                break;
        }
    }


}
