/*
 * Adapts two long-click handlers to View.OnLongClickListener. The object captured at construction
 * and the clicked View are passed to a static method chosen by kind. Its boolean result goes back
 * to Android, where true marks the long click as consumed. Kind 0 targets
 * SmaatoSdkBrowserActivity; every other kind goes to ConversationTabAdapter.AddTabViewHolder.
 */
package app.dispatch3;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;

import xyz.fenvaria.messenger.adapter.conversation.ConversationTabAdapter;

public final class LongClickDispatcher implements View.OnLongClickListener {
    // Selects the handler performed by onLongClick()
    public final int kind;
    public final Object target;

    public LongClickDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(final View v) {
        switch (kind) {
            case 0:
                return SmaatoSdkBrowserActivity.g((SmaatoSdkBrowserActivity) target, v);
            default:
                return ConversationTabAdapter.AddTabViewHolder.onAddTabLongClick2((ConversationTabAdapter.AddTabViewHolder) target, v);
        }
    }
}
