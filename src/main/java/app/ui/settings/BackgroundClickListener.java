/*
 * Routes item clicks by type: 0 goes to BackgroundSettingsAdapter.onItemClick, and any other value
 * goes to PrivateContactListAdapter.onContactClick.
 */
package app.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import xyz.fenvaria.messenger.adapter.PrivateContactListAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder;
import xyz.fenvaria.messenger.adapter.view_holder.MultiViewHolder;

public final class BackgroundClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Either adapter, cast in onClick to match the type.
     */
    public final Object target;
    public final Object holder;

    public BackgroundClickListener(RecyclerView.Adapter adapter, MultiViewHolder holder, int type) {
        this.type = type;
        this.target = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                BackgroundSettingsAdapter.onItemClick((BackgroundSettingsAdapter) target, (MultiViewHolder) holder, v);
                break;
            default:
                // The holder, passed in as a MultiViewHolder, must also be a ListViewHolder here,
                // or this cast fails.
                PrivateContactListAdapter.onContactClick((PrivateContactListAdapter) target, (ListViewHolder) holder, v);
                break;
        }
    }
}
