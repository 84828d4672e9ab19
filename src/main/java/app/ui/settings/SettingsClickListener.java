/*
 * Routes clicks by type: 0 sends a status tap to AutoReplyMessageAdapter.onStatusClick, which
 * selects that auto-reply message, and any other value goes to
 * PrivateContactAdapter.onContactClick.
 */
package app.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import xyz.fenvaria.messenger.adapter.PrivateContactAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object holder;

    public SettingsClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.target = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                AutoReplyMessageAdapter.onStatusClick((AutoReplyMessageAdapter) target, (AutoReplyMessageAdapter.MessageViewHolder) holder, v);
                break;
            default:
                // In this branch the adapter must be a PrivateContactAdapter and the holder a
                // ListViewHolder, or the casts fail.
                PrivateContactAdapter.onContactClick((PrivateContactAdapter) target, (ListViewHolder) holder, v);
                break;
        }
    }
}
