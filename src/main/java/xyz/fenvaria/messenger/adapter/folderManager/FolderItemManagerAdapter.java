/*
 * Lists folders with a trailing add row and has two modes. In normal mode a tap opens a folder. In
 * edit mode a tap toggles a folder with id above 0 in a selection list, and its handle starts a
 * drag. The drag is run by the ItemTouchHelper passed to setItemTouchHelper, whose callback calls
 * onItemMove to swap rows and onItemMoveFinished to write each changed priority. On every
 * selection change the listener receives the adapter's own selection list, not a copy.
 */
package xyz.fenvaria.messenger.adapter.folderManager;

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
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Folder;
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper;

/**
 * The folders, then an "add" row. A tap opens a folder; in edit mode it selects the folder
 * instead, and the handle drags it to a new place. Built-in folders (id 0 or below) can be
 * neither selected nor moved.
 */
public class FolderItemManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchCallBack.OnItemMoveListener {

    private static final int TYPE_FOLDER = 0;
    private static final int TYPE_ADD = 1;

    public interface OnFolderManagerListener {
        void onAddFolder();

        void onClickFolder(Folder folder);

        void onEditFolder(List<Folder> selectedFolderList);
    }

    private final Context context;
    private final List<Folder> folders = new ArrayList<>();
    /**
     * Membership is tested with Folder.equals through contains, remove and retainAll.
     */
    private final List<Folder> selectedFolders = new ArrayList<>();
    private final OnFolderManagerListener listener;
    private ItemTouchHelper itemTouchHelper;
    private boolean editMode;

    public FolderItemManagerAdapter(Context context, List<Folder> folders, OnFolderManagerListener listener) {
        this.context = context;
        this.folders.addAll(folders);
        this.listener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        // The selection is dropped and nothing is notified, so rows keep their old checkboxes and
        // handles until they are rebound.
        this.editMode = editMode;
        selectedFolders.clear();
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAllFolderList(List<Folder> list) {
        folders.clear();
        folders.addAll(list);
        // Keeps only selected folders that are still in the new list, so a folder that has
        // vanished leaves the selection.
        selectedFolders.retainAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the add entry at the end.
        return folders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add row is last. With 3 folders, positions 0 to 2 are folders and position 3 is add.
        return position < folders.size() ? TYPE_FOLDER : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            return new AddFolderItemViewHolder(inflater.inflate(R.layout.item_folder_manager_add, parent, false), this);
        }
        return new FolderItemViewHolder(inflater.inflate(R.layout.item_folder_manager, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddFolderItemViewHolder) {
            // In edit mode the add row is hidden with GONE but still counted in getItemCount.
            holder.itemView.setVisibility(editMode ? View.GONE : View.VISIBLE);
            return;
        }
        Folder folder = folders.get(position);
        FolderItemViewHolder folderHolder = (FolderItemViewHolder) holder;
        folderHolder.name.setText(folder.getName());
        // A folder is editable only in edit mode and only when its id is above 0. Built-in folders
        // get neither checkbox nor handle.
        boolean editable = editMode && folder.getId() > 0;
        folderHolder.select.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The check state is set on every bind because recycled rows keep whatever state they last
        // showed.
        folderHolder.select.setChecked(selectedFolders.contains(folder));
        folderHolder.drag.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Each onMove call exchanges exactly the two rows it names, and notifyItemMoved animates
        // that single step.
        Collections.swap(folders, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /** Keeps the new order: each saved folder's priority becomes its place in the list. */
    @Override
    public void onItemMoveFinished() {
        // Priority is the index in the whole list, built-in folders included. A user folder now at
        // index 2 gets priority 2 and is written only if its priority was something else.
        for (int i = 0; i < folders.size(); i++) {
            Folder folder = folders.get(i);
            if (folder.getId() > 0 && folder.getPriority() != i) {
                folder.setPriority(i);
                DataSource.INSTANCE.insertFolder(context, folder, true);
            }
        }
        // The drawer helper's folder list is set to null, so it no longer holds the old order.
        DrawerItemHelper.Companion.setFolders(null);
    }

    public static class FolderItemViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox select;
        final View drag;

        @SuppressLint("ClickableViewAccessibility")
        FolderItemViewHolder(@NonNull View itemView, FolderItemManagerAdapter adapter) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_folder_name);
            select = itemView.findViewById(R.id.cb_folder_select);
            drag = itemView.findViewById(R.id.iv_folder_drag);
            itemView.setOnClickListener(v -> onItemClicked(this, adapter, v));
            // The checkbox shares the row's handler, so a tap on either toggles the selection
            // once.
            select.setOnClickListener(v -> onItemClicked(this, adapter, v));
            drag.setOnTouchListener((v, event) -> {
                // A drag starts on the handle's first touch rather than after a long press. Before
                // setItemTouchHelper is called, the handle does nothing.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter.itemTouchHelper != null) {
                    adapter.itemTouchHelper.startDrag(this);
                }
                // Returning false leaves the touch unconsumed.
                return false;
            });
        }

        public static void onItemClicked(FolderItemViewHolder holder, FolderItemManagerAdapter adapter, View view) {
            int position = holder.getAdapterPosition();
            // This rejects -1 and the add row, which sits at index folders.size().
            if (position < 0 || position >= adapter.folders.size()) {
                return;
            }
            Folder folder = adapter.folders.get(position);
            if (!adapter.editMode) {
                adapter.listener.onClickFolder(folder);
                return;
            }
            // Built-in folders ignore taps in edit mode.
            if (folder.getId() <= 0) {
                return;
            }
            // remove returns false when the folder was not selected, so this one step flips its
            // state.
            if (!adapter.selectedFolders.remove(folder)) {
                adapter.selectedFolders.add(folder);
            }
            adapter.notifyItemChanged(position);
            // The listener receives the adapter's live selection list.
            adapter.listener.onEditFolder(adapter.selectedFolders);
        }
    }

    public static class AddFolderItemViewHolder extends RecyclerView.ViewHolder {
        AddFolderItemViewHolder(@NonNull View itemView, FolderItemManagerAdapter adapter) {
            super(itemView);
            itemView.setOnClickListener(v -> onAddClicked(adapter, v));
        }

        public static void onAddClicked(FolderItemManagerAdapter adapter, View view) {
            // The add row reacts the same way in both modes, though it is hidden in edit mode.
            adapter.listener.onAddFolder();
        }
    }
}
