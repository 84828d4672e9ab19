package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage

/** A scheduled message deleted or changed in its editor, or the editor closed unchanged. */
interface ScheduledMessageListener {
    fun deleteScheduledMessage(message: ScheduledMessage)
    fun updateScheduledMessage(message: ScheduledMessage)
    fun onCancel()
}
