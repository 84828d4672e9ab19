/*
 * Backs a RecyclerView of background choices from a list the caller supplies. Each row is bound
 * from its item. A tap on the add entry goes to the listener, and a tap on an image goes through
 * selectItem. selectItem moves the selected flag between items, records the new position in
 * selectedPosition and asks for both rows to be redrawn. Binding reads each item's own flag, so
 * the flags and selectedPosition together hold the selection.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvelix.message.common.model.ConversationBackgroundImageInfo;

import java.util.List;

import xyz.fenvaria.messenger.R;

/**
 * The images a conversation background can be chosen from: first an entry that adds one from the
 * gallery, then the images, one of them selected.
 */
public class ConversationBgImageAdapter extends RecyclerView.Adapter<ConversationBgImageAdapter.ViewHolder> {

    /**
     * Every element is cast to BaseItem when selecting and binding, so the list may hold only
     * ImageBackgroundItem subclasses.
     */
    public final List items;
    public final OnSelectionListener listener;
    /**
     * Stays -1 until selectItem first runs; items built with selected set to true do not change
     * it.
     */
    public int selectedPosition = -1;

    /** Told when the add entry is tapped, to pick an image from the gallery. */
    public interface OnSelectionListener {
        void onAddImage();
    }

    public interface BaseItem {
        boolean isSelected();

        void setSelected(boolean selected);
    }

    /** An entry of the image list. */
    public abstract static class ImageBackgroundItem implements BaseItem {
        public boolean selected;

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static final class AddImageItem extends ImageBackgroundItem {
    }

    public static final class ConversationBgImageItem extends ImageBackgroundItem {
        public final ConversationBackgroundImageInfo info;
        /** Picked by the user, rather than bundled with the app. */
        public final boolean custom;

        public ConversationBgImageItem(ConversationBackgroundImageInfo info, boolean custom, boolean selected) {
            this.info = info;
            this.custom = custom;
            this.selected = selected;
        }
    }

    public ConversationBgImageAdapter(List<? extends ImageBackgroundItem> items, OnSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /** Only images can be selected; the previous one is unselected. */
    public void selectItem(int position) {
        // Out-of-range positions and the add entry are ignored, so tapping the add entry never
        // changes the selection.
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof ConversationBgImageItem)) {
            return;
        }
        // Example: with image 3 selected, selectItem(1) clears and redraws 3, then sets and
        // redraws 1, and selectedPosition becomes 1.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            ((BaseItem) items.get(selectedPosition)).setSelected(false);
            notifyItemChanged(selectedPosition);
        }
        ((BaseItem) items.get(position)).setSelected(true);
        notifyItemChanged(position);
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_conversation_bg_image, parent, false));
        // The listener is set once per holder, so the position is read when the click happens,
        // since the holder is reused for other rows.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // A holder with no adapter position, for example one whose item was just removed,
            // drops the click.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (items.get(position) instanceof AddImageItem) {
                listener.onAddImage();
            } else {
                selectItem(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        // The row's selected state follows the item's flag, which only selectItem changes after
        // construction.
        holder.itemView.setSelected(((BaseItem) item).isSelected());
        if (item instanceof ConversationBgImageItem) {
            holder.add.setVisibility(View.GONE);
            Glide.with(holder.image).load(((ConversationBgImageItem) item).info.getUri()).centerCrop().into(holder.image);
        } else {
            holder.add.setVisibility(View.VISIBLE);
            // Clearing the request stops an image load started for this holder's previous row from
            // landing on the add entry after it is reused.
            Glide.with(holder.image).clear(holder.image);
            holder.image.setImageDrawable(null);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View add;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            add = itemView.findViewById(R.id.add);
        }
    }
}
