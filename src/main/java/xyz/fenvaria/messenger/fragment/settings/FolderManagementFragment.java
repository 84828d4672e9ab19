package xyz.fenvaria.messenger.fragment.settings;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import xyz.fenvaria.messenger.adapter.ConversationsForFolderAdapter;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Folder;

/** The folders' settings page: its dialog deletes a folder, its list of a folder's conversations refreshes. */
public class FolderManagementFragment extends Fragment {

    /** OK deletes the folder; any button closes the dialog. */
    public static void onFolderDialogClick(FolderManagementFragment fragment, Folder folder,
                                           DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            DataSource.INSTANCE.deleteFolder(fragment.requireContext(), folder.getId(), false);
        }
        dialog.dismiss();
    }

    public static void refreshAdapter(ConversationsForFolderAdapter adapter) {
        adapter.notifyDataSetChanged();
    }
}
