// Stand-in for the emoji2 picker's internal emoji view holder, under the name the dispatcher cases give it: the members those cases use.
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.emoji2.emojipicker.EmojiViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class EmojiItemViewHolder {
    public final LayoutInflater inflater;
    /** The emoji's tile; the variant popup opens over it. */
    public final View anchorView;
    public EmojiViewItem emojiViewItem;
    public final Function2<EmojiItemViewHolder, EmojiViewItem, Unit> onEmojiClicked;
    public final Function2<EmojiItemViewHolder, String, Unit> onVariantPicked;

    public EmojiItemViewHolder(View anchorView, LayoutInflater inflater,
                               Function2<EmojiItemViewHolder, EmojiViewItem, Unit> onEmojiClicked,
                               Function2<EmojiItemViewHolder, String, Unit> onVariantPicked) {
        this.anchorView = anchorView;
        this.inflater = inflater;
        this.onEmojiClicked = onEmojiClicked;
        this.onVariantPicked = onVariantPicked;
    }

    /** Fills the variant popup with one tile a variant; a tile picked is told to the holder. */
    public static class PopupInflater {
        private final Context context;
        private final EmojiItemViewHolder holder;

        public PopupInflater(Context context, EmojiItemViewHolder holder) {
            this.context = context;
            this.holder = holder;
        }

        public void invoke(PopupWindow popup, GridLayout grid) {
            grid.setColumnCount(Math.max(1, Math.min(5, holder.emojiViewItem.getVariants().size())));
            for (String variant : holder.emojiViewItem.getVariants()) {
                TextView tile = new TextView(context);
                tile.setText(variant);
                tile.setOnClickListener(new ViewClickHandler(holder, popup, 0));
                grid.addView(tile);
            }
        }

        public static void onPopupItemClicked(EmojiItemViewHolder holder, PopupWindow popup, View view) {
            holder.onVariantPicked.invoke(holder, ((TextView) view).getText().toString());
            popup.dismiss();
        }
    }
}
