/*
 * Drives a list of folder tabs followed by one extra add item. Selection is tracked by position in
 * mCurrentSelectedIndex. When it moves, whether by a tab tap, clickFolderIndex or clickFolderItem,
 * the old and new positions are rebound so only the selected tab draws as selected, and the
 * listener is told which folder and position were chosen. Taps and long presses on the add item
 * only call back to the listener. updateData swaps the folder list and rebinds everything without
 * changing the selected index.
 */
package xyz.fenvaria.messenger.adapter.conversation;

import android.view.LayoutInflater;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.stream.IntStream;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.model.Folder;

public class ConversationTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ConversationTabAdapter";
    private static final int TYPE_TAB = 1;
    private static final int TYPE_ADD_TAB = 2;

    private List<Folder> mFolderList;
    private final OnConversationTabListener mOnTabListener;

    /**
     * Positions of the selected item and of the one selected before it. Both start at 0, so the
     * first tab begins selected; the previous position is kept so that row can be redrawn as
     * unselected.
     */
    private int mCurrentSelectedIndex = 0, mLastSelectedIndex = 0;

    public interface OnConversationTabListener {
        void onFolderTabClick(Folder folder, int position);

        void onFolderTabLongClick(@NonNull Folder folder, @NonNull String title);

        void onAddTabClick();

        void onAddTabLongClick();
    }

    public ConversationTabAdapter(List<Folder> folderList, OnConversationTabListener onTabListener) {
        mFolderList = folderList;
        mOnTabListener = onTabListener;
    }

    public void updateData(List<Folder> folderList) {
        mFolderList = folderList;
        // The new list must not be null, since its size is read here.
        Log.d(TAG, "mFolderList size = " + mFolderList.size());
        notifyDataSetChanged();
    }

    /**
     * 点击tab事件
     */
    public void clickFolderIndex(final int position) {
        // position must lie inside the folder list, because the folder is fetched by that position
        // after both rows are rebound.
        mLastSelectedIndex = mCurrentSelectedIndex;
        mCurrentSelectedIndex = position;
        notifyItemChanged(mLastSelectedIndex);
        notifyItemChanged(mCurrentSelectedIndex);
        mOnTabListener.onFolderTabClick(mFolderList.get(position), mCurrentSelectedIndex);
    }

    /**
     * 点击文件夹事件
     *
     * @param folder 指定文件夹
     */
    public void clickFolderItem(final Folder folder) {
        // Linear search for the first folder with the same id. If none matches, the position is
        // -1, and that value is then stored and reported to the listener.
        final int position = IntStream.range(0, mFolderList.size())
                .filter(i -> folder.getId() == mFolderList.get(i).getId())
                .findFirst()
                .orElse(-1);
        Log.d(TAG, "position = " + position);
        mLastSelectedIndex = mCurrentSelectedIndex;
        mCurrentSelectedIndex = position;
        notifyItemChanged(mLastSelectedIndex);
        notifyItemChanged(mCurrentSelectedIndex);
        mOnTabListener.onFolderTabClick(folder, mCurrentSelectedIndex);
    }

    @Override
    public int getItemCount() {
        // One extra row for the add item after the folders: with 3 folders the count is 4.
        return mFolderList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the folder count are tabs: with 3 folders, positions 0 to 2 are tabs and
        // position 3 is the add item.
        return position < mFolderList.size() ? TYPE_TAB : TYPE_ADD_TAB;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTab;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTab = itemView.findViewById(R.id.tvTab);
            itemView.setOnClickListener(view -> onTabClick());
            itemView.setOnLongClickListener(view -> {
                // Returning true consumes the long press so no ordinary click follows it; this
                // also holds when the holder is no longer bound.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return true;
                final Folder folderTab = mFolderList.get(getBindingAdapterPosition());
                if (folderTab != null && folderTab.getName() != null) {
                    mOnTabListener.onFolderTabLongClick(folderTab, folderTab.getName());
                }
                return true;
            });
        }

        private void onTabClick() {
            // Tapping the tab that is already selected, or a holder that is no longer bound, does
            // nothing.
            if (mCurrentSelectedIndex == getBindingAdapterPosition() || getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            final Folder folderTab = mFolderList.get(getBindingAdapterPosition());
            // Folders without a name cannot be selected by tapping.
            if (folderTab == null || folderTab.getName() == null) {
                return;
            }
            mLastSelectedIndex = mCurrentSelectedIndex;
            mCurrentSelectedIndex = getBindingAdapterPosition();
            // Unlike clickFolderIndex, this path calls the listener before the two rows are
            // rebound.
            mOnTabListener.onFolderTabClick(folderTab, mCurrentSelectedIndex);
            notifyItemChanged(mLastSelectedIndex);
            notifyItemChanged(mCurrentSelectedIndex);
        }
    }

    public class AddTabViewHolder extends RecyclerView.ViewHolder {
        private final ImageView tvAddTab;

        public AddTabViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAddTab = itemView.findViewById(R.id.tvAddTab);
            itemView.setOnClickListener(view -> onAddTabClick());
            itemView.setOnLongClickListener(view -> onAddTabLongClick());
        }

        private void onAddTabClick() {
            mOnTabListener.onAddTabClick();
        }

        private boolean onAddTabLongClick() {
            mOnTabListener.onAddTabLongClick();
            return true;
        }

        public static void onAddTabClick2(AddTabViewHolder holder, View view) {
            holder.onAddTabClick();
        }

        public static boolean onAddTabLongClick2(AddTabViewHolder holder, View view) {
            return holder.onAddTabLongClick();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_TAB gets the tab layout; every other type, which here is only the add item,
        // gets the add layout.
        if (viewType == TYPE_TAB) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_conversation_tab, parent, false);
            return new TabViewHolder(itemView);
        } else {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unselect_conversation_tab, parent, false);
            return new AddTabViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            final TabViewHolder tabViewHolder = (TabViewHolder) holder;
            tabViewHolder.tvTab.setText(mFolderList.get(position).getName());
            // A tab is drawn selected only when its position equals the selected index.
            tabViewHolder.tvTab.setSelected(position == mCurrentSelectedIndex);
        } else {
            final AddTabViewHolder addTabViewHolder = (AddTabViewHolder) holder;
            // The add item shows as selected only when the selected index equals its position,
            // which is the folder count.
            addTabViewHolder.tvAddTab.setSelected(position == mCurrentSelectedIndex);
        }
    }
}
