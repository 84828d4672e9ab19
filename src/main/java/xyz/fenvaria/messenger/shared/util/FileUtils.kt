package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Files the app keeps for itself.
 */
object FileUtils {

    private const val BACKGROUND_DIR = "conversation_backgrounds"

    /** Copies the picked image (a URI string) into the app's files; null when it can't be read. */
    fun saveSelectedConversationImageToLocal(context: Context, uri: String): File? {
        val dir = File(context.filesDir, BACKGROUND_DIR)
        if (!dir.exists() && !dir.mkdirs()) return null
        val file = File(dir, "bg_${System.currentTimeMillis()}")
        return try {
            val input = context.contentResolver.openInputStream(Uri.parse(uri)) ?: return null
            input.use { i -> file.outputStream().use { o -> i.copyTo(o) } }
            file
        } catch (e: Exception) {
            file.delete()
            null
        }
    }

    /** Deletes the file at the path; an empty path does nothing. */
    fun deleteFile(path: String?): Boolean = !path.isNullOrEmpty() && File(path).delete()
}
