package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage

/** A scheduled message deleted or changed in its editor. */
interface ScheduledMessageListener {
    fun deleteScheduledMessage(message: ScheduledMessage)
    fun updateScheduledMessage(message: ScheduledMessage)
}
