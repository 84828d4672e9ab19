package xyz.fenvaria.messenger.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** The list of one folder's conversations on the folders' settings page. */
public abstract class ConversationsForFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
