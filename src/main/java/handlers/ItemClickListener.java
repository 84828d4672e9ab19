package handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.ui.activity.AutoReplySettingsActivity;

import app.ads2.RoutingAdapter;
import app.ui.settings.AutoReplyModeAdapter;
import xyz.fenvaria.messenger.shared.data.Settings;

/**
 * A click on a row of AutoReplyModeAdapter (type 1, the kind the app creates): the row's mode
 * becomes the selected and stored auto-reply mode, and the screen loads that mode's replies. The
 * adapter's listener routes to the auto-reply screen.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final RecyclerView.ViewHolder holder;
    public final int type;

    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int type) {
        this.target = adapter;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        AutoReplyModeAdapter adapter = (AutoReplyModeAdapter) target;
        int position = holder.getBindingAdapterPosition();
        if (position < 0 || position >= adapter.modes.size()) {
            return;
        }
        AutoReplySettingsActivity activity = (AutoReplySettingsActivity) ((RoutingAdapter) adapter.listener).target;
        adapter.selectItem(position);
        Settings.INSTANCE.setValue(activity, "auto_reply_mode_type", adapter.modes.get(position).mode.getType());
        activity.loadAutoReplies();
    }
}
