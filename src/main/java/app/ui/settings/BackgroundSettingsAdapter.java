/*
 * Lists conversation background choices: a reset entry (item type 0) and color swatches (type 1),
 * each with a selected flag. getItemViewType reports the item's type, onCreateViewHolder builds
 * the matching holder, and onBindViewHolder casts both by that same type, so an item's type and
 * its holder class agree. Each row's click goes through a BackgroundClickListener to the static
 * onItemClick. That method either resets the background or selects a color, updates the activity's
 * preview and starts saving the color on the IO pool.
 */
package app.ui.settings;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads4.ListenerBridge;
import app.ui.listeners.SaveColorBackgroundTask;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.ui.activity.ConversationBackgroundSettingsActivity;

import java.util.List;

import xyz.fenvaria.messenger.adapter.view_holder.MultiViewHolder;
import xyz.fenvaria.messenger.databinding.ItemConversationBgSettingsColorBinding;
import xyz.fenvaria.messenger.databinding.ItemConversationBgSettingsResetBinding;

public class BackgroundSettingsAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the caller, and selection flags are written into these same item
     * objects.
     */
    public final List<BackgroundItem> items;
    public final BackgroundListener listener;
    /**
     * Index of the selected row, or -1 before any row is selected.
     */
    public int selectedPosition = -1;

    public interface BackgroundItem {
        int getItemType();

        void setSelected(boolean selected);
    }

    public static final class ResetItem implements BackgroundItem {
        public boolean selected;

        public ResetItem() {
        }

        @Override
        public int getItemType() {
            // Type 0 marks the reset entry; onItemClick resets the background for it instead of
            // selecting it.
            return 0;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static final class ColorItem implements BackgroundItem {
        /**
         * Passed unchanged to SaveColorBackgroundTask when this color is picked.
         */
        public final String[] names;
        /**
         * Used as the row's swatch and as the activity's preview background.
         */
        public final Drawable drawable;
        public boolean selected;

        public ColorItem(String[] names, Drawable drawable) {
            this.names = names;
            this.drawable = drawable;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public interface BackgroundListener {
    }

    public BackgroundSettingsAdapter(List<BackgroundItem> items, BackgroundListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void selectItem(int pos) {
        if (pos < 0 || pos >= items.size()) return;
        // Selecting the row that is already selected does nothing, so no row is redrawn.
        if (selectedPosition == pos) return;

        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            // Example: with row 1 selected, selecting 3 clears and redraws 1, then sets and
            // redraws 3, and selectedPosition becomes 3.
            items.get(selectedPosition).setSelected(false);
            notifyItemChanged(selectedPosition);
        }
        items.get(pos).setSelected(true);
        notifyItemChanged(pos);
        selectedPosition = pos;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MultiViewHolder vh = (MultiViewHolder) holder;
        BackgroundItem item = items.get(position);

        // The holder cast holds because this holder was created for the view type that came from
        // the same item's getItemType.
        if (item.getItemType() == 0) {
            ResetViewHolder resetVh = (ResetViewHolder) vh;
            ResetItem resetItem = (ResetItem) item;
            resetVh.binding.vConversationBgSettingsResetItemStatus.setSelected(resetItem.selected);
        } else {
            ColorViewHolder colorVh = (ColorViewHolder) vh;
            ColorItem colorItem = (ColorItem) item;
            colorVh.binding.vConversationBgSettingsItemColor.setBackground(colorItem.drawable);
            colorVh.binding.vConversationBgSettingsColorItemStatus.setSelected(colorItem.selected);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultiViewHolder vh;
        // Any view type other than 0 gets a color holder, so only 0 produces the reset layout.
        if (viewType != 0) {
            vh = new ColorViewHolder(ItemConversationBgSettingsColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            vh = new ResetViewHolder(ItemConversationBgSettingsResetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        // One listener per holder; onItemClick reads the position at click time, so recycling does
        // not send clicks to the wrong row.
        vh.itemView.setOnClickListener(new BackgroundClickListener(this, vh, 0));
        return vh;
    }

    public static final class ResetViewHolder extends MultiViewHolder {
        public final ItemConversationBgSettingsResetBinding binding;

        public ResetViewHolder(ItemConversationBgSettingsResetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class ColorViewHolder extends MultiViewHolder {
        public final ItemConversationBgSettingsColorBinding binding;

        public ColorViewHolder(ItemConversationBgSettingsColorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static void onItemClick(BackgroundSettingsAdapter adapter, MultiViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();

        if (position >= 0 && position < adapter.items.size()) {
            BackgroundItem item = adapter.items.get(position);
            if (null == item) return;

            ConversationBackgroundSettingsActivity activity =
                    (ConversationBackgroundSettingsActivity) ((ListenerBridge) adapter.listener).target;
            Log.d("MessageBackgroundSettingsActivity", "item click position = " + position);
            // The work is done on the adapter currently attached to the activity's list, and only
            // if that adapter is a BackgroundSettingsAdapter.
            RecyclerView.Adapter listAdapter = activity.getBinding().rvMessageBackgroundSettingsBg.getAdapter();
            if (listAdapter instanceof BackgroundSettingsAdapter) {
                int itemType = item.getItemType();
                if (itemType == 0) {
                    // The reset entry does not change selectedPosition here; the activity handles
                    // the reset.
                    activity.resetBackground();
                } else if (itemType == 1) {
                    BackgroundSettingsAdapter settingsAdapter = (BackgroundSettingsAdapter) listAdapter;
                    settingsAdapter.selectItem(position);
                    // The selected item is read back after selectItem. Clicking a color at row 3
                    // leaves selectedPosition at 3 and yields that ColorItem; if selectItem
                    // returned early, the current selection is used.
                    ColorItem colorItem = null;
                    if (settingsAdapter.selectedPosition >= 0 && settingsAdapter.selectedPosition < settingsAdapter.items.size()) {
                        BackgroundItem selectedItem = settingsAdapter.items.get(settingsAdapter.selectedPosition);
                        if (1 == selectedItem.getItemType()) {
                            colorItem = (ColorItem) selectedItem;
                        }
                    }
                    if (colorItem != null) {
                        activity.getBinding().ivConversationBackgroundSettingsBg.setImageDrawable(colorItem.drawable);
                        // The preview shows the swatch drawable, and the image frame is hidden
                        // before onBackgroundChanged is called.
                        activity.getBinding().flConversationBackgroundSettingsImage.setVisibility(View.GONE);
                        activity.onBackgroundChanged();
                        String[] names = colorItem.names;
                        // a still running save is cancelled before the new one starts
                        ThreadUtils.Task<Integer> task = activity.saveTask;
                        if (task != null) {
                            task.cancel();
                            activity.saveTask = null;
                        }
                        // The new task is stored on the activity before it is passed to
                        // ThreadUtils.executeByIo, so the next color click can cancel it.
                        activity.saveTask = new SaveColorBackgroundTask(activity, names);
                        ThreadUtils.executeByIo(activity.saveTask);
                    }
                }
            }
        }
    }
}
