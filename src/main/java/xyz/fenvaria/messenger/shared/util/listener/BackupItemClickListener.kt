package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.BackupFile

/** A backup file picked from the list. */
interface BackupItemClickListener {
    fun onFileClick(backupFile: BackupFile)
}
