/*
 * Shows blacklist entries as rows with a one-letter badge. A row's click and long press both go to
 * the same listener with the row's adapter position, so what happens to the entry is up to the
 * listener, not this adapter.
 */
package xyz.fenvaria.messenger.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder;
import xyz.fenvaria.messenger.shared.data.model.Blacklist;
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils;
import xyz.fenvaria.messenger.shared.util.listener.ListClickedListener;

/**
 * Blocked numbers or keywords. A tap or a long press asks the listener to remove the row's entry.
 */
public class BlacklistAdapter extends RecyclerView.Adapter<ListViewHolder> {

    private final List<Blacklist> blacklists;
    private final ListClickedListener listener;

    public BlacklistAdapter(List<Blacklist> blacklists, ListClickedListener listener) {
        this.blacklists = blacklists;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return blacklists.size();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_private_list, parent, false);
        ListViewHolder holder = new ListViewHolder(view, this);
        // The position is read when the click happens rather than captured at bind, so it reflects
        // any move since the row was bound.
        view.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition()));
        view.setOnLongClickListener(v -> onItemLongClicked(this, holder, v));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        Blacklist blacklist = blacklists.get(position);
        String number = blacklist.getPhoneNumber();
        // An entry without a number is shown by its phrase: phone "" and phrase "spam" shows
        // "spam" with badge "s"; otherwise the formatted number is shown.
        String text = TextUtils.isEmpty(number) ? blacklist.getPhrase() : PhoneNumbersUtils.INSTANCE.format(number);
        holder.getName().setText(text);
        holder.getSummary().setVisibility(View.GONE);
        // The badge is the first character of the shown text, and empty when that text is null or
        // empty, so substring is only called on a non-empty string.
        holder.getImageLetter().setText(TextUtils.isEmpty(text) ? "" : text.substring(0, 1));
    }

    public static boolean onItemLongClicked(BlacklistAdapter adapter, ListViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // A negative position (NO_POSITION, -1) means the row is no longer bound; returning false
        // leaves the long press unconsumed.
        if (position < 0) {
            return false;
        }
        adapter.listener.onClick(position);
        // Returning true consumes the long press, so the plain click listener does not also fire.
        return true;
    }
}
