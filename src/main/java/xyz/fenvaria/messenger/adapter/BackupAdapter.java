/*
 * Lists backup files in a RecyclerView. setBackupData fills the adapter's own copy of the files,
 * onCreateViewHolder inflates a row and gives it the click listener, and onBindViewHolder hands
 * each row the file at its position.
 */
package xyz.fenvaria.messenger.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.view_holder.BackupViewHolder;
import xyz.fenvaria.messenger.shared.data.BackupFile;
import xyz.fenvaria.messenger.shared.util.listener.BackupItemClickListener;

/**
 * The backup files offered for restore; a tap hands the file to the listener.
 */
public class BackupAdapter extends RecyclerView.Adapter<BackupViewHolder> {

    private final BackupItemClickListener listener;
    /**
     * An owned copy, so later changes to the caller's list do not reach the rows; it starts empty.
     */
    private final List<BackupFile> backupFiles = new ArrayList<>();

    public BackupAdapter(BackupItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole content rather than appending; an empty list leaves the copy empty.
     */
    public void setBackupData(List<BackupFile> files) {
        backupFiles.clear();
        backupFiles.addAll(files);
    }

    @NonNull
    @Override
    public BackupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder gets the same listener; which file a row stands for is decided only at bind
        // time.
        return new BackupViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_backup_file, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull BackupViewHolder holder, int position) {
        holder.bind(backupFiles.get(position));
    }

    @Override
    public int getItemCount() {
        return backupFiles.size();
    }
}
