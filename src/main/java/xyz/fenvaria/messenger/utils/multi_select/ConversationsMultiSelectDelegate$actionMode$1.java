package xyz.fenvaria.messenger.utils.multi_select;

import android.view.ActionMode;

/**
 * Ends the selection bar once the selection is over (posted, so the bar closes after the list
 * has left its selection mode).
 */
public final class ConversationsMultiSelectDelegate$actionMode$1 {
    private ConversationsMultiSelectDelegate$actionMode$1() {
    }

    public static void actionMode(ConversationsMultiSelectDelegate delegate) {
        ActionMode mode = delegate.getMode();
        if (mode != null && !delegate.isSelecting()) mode.finish();
    }
}
