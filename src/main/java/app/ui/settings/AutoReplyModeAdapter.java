/*
 * Lists auto-reply modes, with each row showing the mode's icon, its name and a selection
 * indicator. Selection is stored as one index plus a flag on each ModeItem, and selectItem keeps
 * the two in step. Row clicks go to an ItemClickListener created with type 1, and the enabled flag
 * dims and disables all rows together.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.message.common.model.AutoReplyMode;

import handlers.ItemClickListener;

import java.util.List;

import xyz.fenvaria.messenger.databinding.ItemAutoReplySettingsModeBinding;

public class AutoReplyModeAdapter extends RecyclerView.Adapter {
    public final List<ModeItem> modes;
    public final ModeListener listener;
    public int selectedPosition = -1;
    /**
     * Applied at bind time, so a change affects rows only after they are rebound.
     */
    public boolean enabled;

    public interface ModeListener {
    }

    public static final class ModeItem {
        public final AutoReplyMode mode;
        public boolean selected;

        public ModeItem(AutoReplyMode mode) {
            this.mode = mode;
        }
    }

    public AutoReplyModeAdapter(List<ModeItem> modes,
                                ModeListener listener,
                                boolean enabled) {
        // The caller's list is kept as is, not copied, so changes to it are seen here once the
        // adapter is notified.
        this.modes = modes;
        this.listener = listener;
        this.enabled = enabled;
    }

    public void selectItem(int pos) {
        if (pos < 0 || pos >= modes.size()) return;
        if (pos == selectedPosition) return;

        // The previous row is cleared first; for example, with selectedPosition 0 and pos 2, rows
        // 0 and 2 are redrawn and selectedPosition becomes 2.
        if (selectedPosition >= 0 && selectedPosition < modes.size()) {
            modes.get(selectedPosition).selected = false;
            notifyItemChanged(selectedPosition);
        }

        modes.get(pos).selected = true;
        notifyItemChanged(pos);
        selectedPosition = pos;
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModeViewHolder vh = (ModeViewHolder) holder;
        ModeItem item = modes.get(position);
        if (null == item) return;

        vh.binding.ivAutoReplySettingsModeItemIcon.setImageResource(item.mode.getIconResId());
        vh.binding.tvAutoReplySettingsModeItemName.setText(item.mode.getNameResId());
        vh.binding.getRoot().setEnabled(enabled);
        // Disabled rows are drawn at half opacity, with setEnabled(false) on the root view.
        vh.binding.getRoot().setAlpha(enabled ? 1.0f : 0.5f);
        vh.binding.ivAutoReplySettingsModeItemStatus.setSelected(item.selected);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ModeViewHolder vh = new ModeViewHolder(ItemAutoReplySettingsModeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        vh.binding.getRoot().setOnClickListener(new ItemClickListener(this, vh, 1));
        return vh;
    }

    public static final class ModeViewHolder extends RecyclerView.ViewHolder {
        public final ItemAutoReplySettingsModeBinding binding;

        public ModeViewHolder(ItemAutoReplySettingsModeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
