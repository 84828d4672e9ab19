/*
 * Lists quick-response templates and lets them be selected and reordered. Outside edit mode a tap
 * hands the template to the listener; in edit mode each row shows a check box and a drag handle, a
 * tap toggles the template in the selection and sends a copy of it, and touching the handle starts
 * a drag through the ItemTouchHelper set from outside. Each move swaps two entries in the list,
 * and when the drag ends onItemMoveFinished writes every changed place as that template's priority
 * through DataSource, using the context taken when the adapter was attached.
 */
package xyz.fenvaria.messenger.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.folderManager.ItemTouchCallBack;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Template;
import xyz.fenvaria.messenger.shared.util.listener.QuickResponseClickListener;

/**
 * The quick responses. A tap edits one; in edit mode a tap ticks it for deletion and the handle
 * drags it to a new place, which is kept as its priority.
 */
public class QuickResponseAdapter extends RecyclerView.Adapter<QuickResponseAdapter.ViewHolder>
        implements ItemTouchCallBack.OnItemMoveListener {

    private final QuickResponseClickListener listener;
    private final List<Template> templates = new ArrayList<>();
    /**
     * Templates are matched with contains and remove, so selection relies on Template equality.
     */
    private final List<Template> selectedTemplates = new ArrayList<>();
    /**
     * Set from outside; while it is null, touching the handle starts no drag.
     */
    private ItemTouchHelper itemTouchHelper;
    private boolean editMode;
    /**
     * Taken in onAttachedToRecyclerView; onItemMoveFinished writes nothing while it is still null.
     */
    private Context context;

    public QuickResponseAdapter(QuickResponseClickListener listener) {
        this.listener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        // Only stores the flag; rows show or hide their check box and handle when they are next
        // bound.
        this.editMode = editMode;
    }

    public List<Template> getSelectedTemplateList() {
        return selectedTemplates;
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTemplateData(List<Template> list) {
        // Replaces the list and redraws every row; the selection is left as it was.
        templates.clear();
        templates.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_response, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Template template = templates.get(position);
        holder.text.setText(template.getText());
        holder.select.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Each bind reads the selection again so a recycled check box does not show another row's
        // state.
        holder.select.setChecked(selectedTemplates.contains(template));
        holder.drag.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // After a swap the list order differs from the stored priorities until onItemMoveFinished
        // writes them.
        Collections.swap(templates, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemMoveFinished() {
        if (context == null) {
            return;
        }
        // With [C, A, B] holding priorities 3, 1, 2 after a drag, C gets 1, A gets 2 and B gets 3,
        // so all three are written; a template already at its place is skipped.
        for (int i = 0; i < templates.size(); i++) {
            Template template = templates.get(i);
            // Priority 0 is not written by updateTemplate, so places count from 1.
            if (template.getPriority() != i + 1) {
                template.setPriority(i + 1);
                DataSource.INSTANCE.updateTemplate(context, template);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The context comes from the RecyclerView, so the write after a drag has one without a
        // constructor argument.
        context = recyclerView.getContext();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final CheckBox select;
        final View drag;

        @SuppressLint("ClickableViewAccessibility")
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_quick_response_text);
            select = itemView.findViewById(R.id.cb_quick_response_select);
            drag = itemView.findViewById(R.id.iv_quick_response_drag);
            itemView.setOnClickListener(v -> onClick());
            select.setOnClickListener(v -> onClick());
            // Returning false leaves the touch to other handlers; the drag starts on the first
            // finger-down on the handle.
            drag.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && itemTouchHelper != null) {
                    itemTouchHelper.startDrag(this);
                }
                return false;
            });
        }

        private void onClick() {
            // A negative position means the row is no longer bound, so the tap is ignored.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            Template template = templates.get(position);
            if (!editMode) {
                listener.onTemplateClick(template);
                return;
            }
            // remove returns false when the template was not selected, so this one call toggles it
            // either way.
            if (!selectedTemplates.remove(template)) {
                selectedTemplates.add(template);
            }
            notifyItemChanged(position);
            // The listener gets a copy, so later toggles do not change a list it already holds.
            listener.onTemplateEdit(new ArrayList<>(selectedTemplates));
        }
    }
}
