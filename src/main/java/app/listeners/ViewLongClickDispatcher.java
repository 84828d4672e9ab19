/*
 * Handles long clicks by a kind fixed at construction, with a target and a captured arg typed per
 * kind. Case 0 builds and places a popup of emoji variants centred above the pressed emoji and
 * always consumes the long click. The other cases forward to static handlers and return whatever
 * those decide about consuming it.
 */
package app.listeners;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import kotlin.math.MathKt;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.BlacklistAdapter;
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder;
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder;

public final class ViewLongClickDispatcher implements View.OnLongClickListener {

    public final int kind;
    public final Object target;
    public final Object arg;

    public ViewLongClickDispatcher(final Object target, final Object captured, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = captured;
    }

    @Override
    public final boolean onLongClick(final View view) {
        // Kind 1 and kind 0 have their own cases; any other value goes to the default case.
        switch (kind) {
            case 0: {
                final EmojiItemViewHolder holder = (EmojiItemViewHolder) target;
                final Context context = (Context) arg;
                final EmojiItemViewHolder.PopupInflater popupInflater =
                        new EmojiItemViewHolder.PopupInflater(context, holder);
                // The layout is inflated with no parent, and its GridLayout becomes the popup's
                // content; popupInflater then fills that grid through the popup.
                final View inflate = holder.inflater.inflate(R.layout.variant_popup, null, false);
                final GridLayout gridLayout = inflate.findViewById(R.id.variant_popup);
                final PopupWindow popup = new PopupWindow(gridLayout, -2, -2, false);
                popupInflater.invoke(popup, gridLayout);

                final int[] location = new int[2];
                holder.anchorView.getLocationInWindow(location);

                // Centres the grid on the anchor, taking each column to be one anchor wide: anchor
                // at x 100, width 40, 3 columns gives 100 + 20 - 60 = 60.
                final float anchorX =
                        location[0] + (holder.anchorView.getWidth() / 2f)
                                - ((gridLayout.getColumnCount() * holder.anchorView.getWidth()) / 2f);
                // Puts the grid's bottom edge at the anchor's top: anchor at y 500, height 40, 2
                // rows and padding 8 top and bottom gives 500 - 80 - 16 = 404.
                final int anchorY =
                        location[1]
                                - (gridLayout.getRowCount() * holder.anchorView.getHeight())
                                - gridLayout.getPaddingBottom()
                                - gridLayout.getPaddingTop();

                popup.setBackgroundDrawable(context.getDrawable(R.drawable.popup_view_rounded_background));
                // Lets a touch outside the popup reach it, so it can be dismissed by tapping
                // elsewhere while still taking touches itself.
                popup.setOutsideTouchable(true);
                popup.setTouchable(true);
                popup.setAnimationStyle(R.style.VariantPopupAnimation);
                popup.setElevation(
                        holder.anchorView
                                .getContext()
                                .getResources()
                                .getDimensionPixelSize(R.dimen.emoji_picker_popup_view_elevation));

                try {
                    // Showing the popup fails with a bad window token when the picker sits inside another popup
                    popup.showAtLocation(holder.anchorView, Gravity.NO_GRAVITY, MathKt.roundToInt(anchorX), anchorY);
                } catch (final WindowManager.BadTokenException e) {
                    Toast.makeText(
                                    context, "Don't use EmojiPickerView inside a " + "Popup", Toast.LENGTH_LONG)
                            .show();
                }

                // True even when showing failed, so the long click counts as handled either way.
                return true;
            }
            case 1: {
                // Kind 1 and the default case return the delegate's own boolean, so whether the
                // long click is consumed is decided there.
                return BlacklistAdapter.onItemLongClicked(
                        (BlacklistAdapter) target,
                        (ListViewHolder) arg, view);
            }
            default: {
                return ConversationViewHolder.onItemLongClicked((ConversationListAdapter) target,
                        (ConversationViewHolder) arg, view);
            }
        }
    }
}
