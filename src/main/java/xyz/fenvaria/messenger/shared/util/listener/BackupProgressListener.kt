package xyz.fenvaria.messenger.shared.util.listener

/** Progress of a backup or restore: the total, each step done, and the end. */
interface BackupProgressListener {
    fun onBackupMax(count: Int)
    fun onProgressUpdate(progress: Int)
    fun progressFinish(isRestore: Boolean, finalCount: Int)
}
