/*
 * Binds the private box's numbers to list rows. setData and removeItem change the adapter's own
 * list and notify the RecyclerView; a row click goes through onContactClick, which drops rows no
 * longer bound, to the overridable onRowClick. The base class passes just the position to the
 * listener, while a subclass can override onRowClick to act on the entry itself.
 */
package xyz.fenvaria.messenger.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder;
import xyz.fenvaria.messenger.shared.data.model.Private;
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils;
import xyz.fenvaria.messenger.shared.util.listener.ListClickedListener;

/**
 * The private box's numbers. In the settings' edit list a tap asks the listener to remove one;
 * the contacts tab's list (the subclass) opens the number's conversation instead.
 */
public class PrivateContactAdapter extends RecyclerView.Adapter<ListViewHolder> {

    private final ListClickedListener listener;
    /**
     * Protected so a subclass can read the entry behind a clicked position.
     */
    protected final List<Private> privates = new ArrayList<>();

    public PrivateContactAdapter(ListClickedListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Private> list) {
        privates.clear();
        privates.addAll(list);
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged();
    }

    /**
     * The position must lie within the list; notifying just that position lets the RecyclerView
     * animate only the removed row.
     */
    public void removeItem(int position) {
        privates.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return privates.size();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_private_list, parent, false);
        ListViewHolder holder = new ListViewHolder(view, this);
        view.setOnClickListener(v -> onContactClick(this, holder, v));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        // The formatted number serves both as the name and, by its first character, as the badge;
        // an empty result leaves the badge empty.
        String number = PhoneNumbersUtils.INSTANCE.format(privates.get(position).getPhoneNumber());
        holder.getName().setText(number);
        holder.getSummary().setVisibility(View.GONE);
        holder.getImageLetter().setText(number.isEmpty() ? "" : number.substring(0, 1));
    }

    public static void onContactClick(PrivateContactAdapter adapter, ListViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // A negative position (NO_POSITION, -1) means the row is no longer bound, so the click is
        // dropped.
        if (position >= 0) {
            adapter.onRowClick(position);
        }
    }

    /**
     * The point a subclass overrides; the base version hands only the position to the listener.
     */
    protected void onRowClick(int position) {
        listener.onClick(position);
    }
}
