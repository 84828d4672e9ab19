package xyz.fenvaria.messenger.shared.data

/**
 * A backup file offered for restore: where it is, when it was written, how many messages it holds
 * and its size in bytes.
 */
data class BackupFile(val path: String, val lastModified: Long, val messageCount: Int, val length: Long)
