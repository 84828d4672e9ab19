package xyz.fenvaria.messenger.adapter.folderManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag to reorder a list whose first rows stay in place: rows below disableMoveNumber, and any row
 * at or past listSize (such as an "add" row), neither move nor take another's place.
 */
public class ItemTouchCallBack extends ItemTouchHelper.Callback {

    /** The adapter whose rows are moved. */
    public interface OnItemMoveListener {
        /** Swaps the two rows in the adapter's list. */
        void onItemMove(int fromPosition, int toPosition);

        /** A drag has ended: the new order is to be kept. */
        void onItemMoveFinished();
    }

    private int disableMoveNumber;
    private int listSize;
    private final OnItemMoveListener listener;

    public ItemTouchCallBack(int disableMoveNumber, int listSize, OnItemMoveListener listener) {
        this.disableMoveNumber = disableMoveNumber;
        this.listSize = listSize;
        this.listener = listener;
    }

    public void setListSizeAndDisableMoveNumber(int listSize, int disableMoveNumber) {
        this.listSize = listSize;
        this.disableMoveNumber = disableMoveNumber;
    }

    private boolean isMovable(int position) {
        return position >= disableMoveNumber && position < listSize;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = isMovable(viewHolder.getAdapterPosition()) ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (!isMovable(from) || !isMovable(to)) {
            return false;
        }
        listener.onItemMove(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** Drags start from a row's handle, through ItemTouchHelper.startDrag. */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        listener.onItemMoveFinished();
    }
}
