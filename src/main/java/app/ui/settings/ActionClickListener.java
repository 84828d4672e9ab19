/*
 * Routes clicks for two kinds of list rows by the int type given at construction: type 0 forwards
 * a delete tap to AutoReplyMessageAdapter.onDeleteClick, and any other value toggles a reason
 * option in a SelectionAdapter. One class serves both, so the three Object fields are cast
 * differently in each branch, and the caller must pass the adapter, holder and parent that fit the
 * type.
 */
package app.ui.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import util.SelectedOption;

import dialog.AppRateDialogFragment.ReasonViewHolder;
import dialog.AppRateDialogFragment.SelectionAdapter;

import java.util.Objects;

import xyz.fenvaria.messenger.shared.util.KeyBoardUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 means auto-reply delete, and every other value means reason
     * toggle.
     */
    public final int type;
    public final Object target;
    public final Object holder;
    /**
     * For type 0, a ViewGroup whose context shows the toast; otherwise, the SelectedOption being
     * toggled.
     */
    public final Object parent;

    public ActionClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Object parent, int type) {
        this.type = type;
        this.target = adapter;
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                AutoReplyMessageAdapter.onDeleteClick((AutoReplyMessageAdapter) target, (AutoReplyMessageAdapter.MessageViewHolder) holder, (ViewGroup) parent, v);
                break;
            default: {
                SelectionAdapter adapter = (SelectionAdapter) target;
                ReasonViewHolder viewHolder = (ReasonViewHolder) holder;
                SelectedOption option = (SelectedOption) parent;
                // Read at click time, so a recycled or moved row uses its current position; -1
                // means the row has no position and the click is ignored.
                int position = viewHolder.getBindingAdapterPosition();
                if (position != -1) {
                    // An option that was not selected before gets selected, a selected one is removed
                    boolean selected = false;
                    // Map.remove returns null when the key had no entry, which marks the option as
                    // newly selected.
                    if (adapter.fragment.selectedIssues.remove(option.key) == null) {
                        selected = true;
                    }
                    if (selected) {
                        adapter.fragment.selectedIssues.put((String) option.key, option);
                    }
                    if (Objects.equals(option.key, "Others")) {
                        // For the Others option the binding gets the new state; selecting clears
                        // its text field and deselecting hides the keyboard for it.
                        adapter.fragment.binding.setIsOthersSelected(selected);
                        if (selected) {
                            adapter.fragment.binding.etOthers.setText("");
                        } else {
                            KeyBoardUtils.hideKeyboard(adapter.fragment.binding.etOthers);
                        }
                    }
                    adapter.fragment.updateSubmitButton();
                    adapter.notifyItemChanged(position);
                }
                break;
            }
        }
    }
}
