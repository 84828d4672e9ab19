package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * Bitmaps for avatars and previews.
 */
object ImageUtils {

    /** Draws the drawable centred on the bitmap (which must be mutable), e.g. a play mark on a video frame. */
    fun overlayBitmap(context: Context, bitmap: Bitmap, overlayResId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, overlayResId) ?: return bitmap
        val target = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val size = minOf(target.width, target.height) / 3
        val left = (target.width - size) / 2
        val top = (target.height - size) / 2
        drawable.setBounds(left, top, left + size, top + size)
        drawable.draw(Canvas(target))
        return target
    }

    /** Gives the conversation the colour set of its numbers (the same numbers always get the same colours). */
    fun fillConversationColors(conversation: Conversation, context: Context) {
        val key = SmsMmsUtils.createIdMatcher(conversation.phoneNumbers).default
        conversation.colors = ColorUtils.getAvatarColor(context, key.hashCode())
    }

    /** The image behind the URI (a contact's photo for a contact URI), or null when it can't be read. */
    fun getContactImage(uri: String?, context: Context): Bitmap? {
        if (uri.isNullOrEmpty()) return null
        return try {
            val parsed = Uri.parse(uri)
            val stream = if (parsed.authority == ContactsContract.AUTHORITY && parsed.pathSegments.firstOrNull() == "contacts")
                ContactsContract.Contacts.openContactPhotoInputStream(context.contentResolver, parsed, true)
            else context.contentResolver.openInputStream(parsed)
            stream?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }
}
