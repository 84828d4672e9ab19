/*
 * Displays one backup file as a list row and reports taps on it. The constructor caches the two
 * text views and registers a single click handler. bind stores the file and fills both texts, and
 * a tap then passes the stored file to the listener.
 */
package xyz.fenvaria.messenger.adapter.view_holder;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.BackupFile;
import xyz.fenvaria.messenger.shared.util.backup.BackupHelper;
import xyz.fenvaria.messenger.shared.util.listener.BackupItemClickListener;

/**
 * One backup file in the restore list: when it was written, how many messages it holds, its size.
 */
public class BackupViewHolder extends RecyclerView.ViewHolder {

    private final TextView date;
    private final TextView details;
    private final BackupItemClickListener listener;
    /**
     * Null until bind. Each bind replaces it, so a tap on a recycled row reports the file it shows
     * now.
     */
    private BackupFile backupFile;

    public BackupViewHolder(@NonNull View itemView, BackupItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        date = itemView.findViewById(R.id.tv_backup_date);
        details = itemView.findViewById(R.id.tv_backup_details);
        itemView.setOnClickListener(v -> onViewClicked(this, v));
    }

    public void bind(BackupFile file) {
        backupFile = file;
        date.setText(BackupHelper.getDetailedTimestamp(itemView.getContext(), file.getLastModified()));
        // The count is passed twice: once to choose the plural form, and once as a format argument
        // beside the short file size.
        details.setText(itemView.getContext().getResources().getQuantityString(R.plurals.backup_message_count,
                file.getMessageCount(), file.getMessageCount(),
                Formatter.formatShortFileSize(itemView.getContext(), file.getLength())));
    }

    public static void onViewClicked(BackupViewHolder holder, View view) {
        if (holder.backupFile != null && holder.listener != null) {
            holder.listener.onFileClick(holder.backupFile);
        }
    }
}
