package xyz.fenvaria.messenger.adapter.message

import android.content.res.ColorStateList

import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder
import xyz.fenvaria.messenger.shared.data.model.Contact

/**
 * In a group, each sender's messages are drawn in the sender's own colour.
 */
object MessageColorHelper {

    @JvmStatic
    fun applyContactColor(holder: MessageViewHolder, contact: Contact?) {
        val color = contact?.colors?.color ?: return
        if (color == 0) return
        holder.bubble.backgroundTintList = ColorStateList.valueOf(color)
    }
}
