package xyz.fenvaria.messenger.shared.util

import android.content.Context
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Folder

/**
 * The folders the navigation drawer lists, read once and kept until a folder changes.
 */
class DrawerItemHelper {

    companion object {
        private var folders: List<Folder>? = null

        /** Replaces the kept folders; null makes the drawer read them again. */
        fun setFolders(folders: List<Folder>?) {
            this.folders = folders
        }

        /** The drawer's update: the folders are read again the next time it lists them. */
        @JvmStatic
        fun runDrawerUpdate(helper: DrawerItemHelper) {
            folders = null
        }

        fun getFolders(context: Context): List<Folder> =
            folders ?: DataSource.getFoldersAsList(context).also { folders = it }
    }
}
