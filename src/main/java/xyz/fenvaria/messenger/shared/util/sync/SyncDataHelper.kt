/*
 * Copies SMS and MMS threads and messages that are newer than the newest message already stored
 * from the system Telephony providers into DataSource, and refreshes the stored contacts along the
 * way. syncMessage drives the run: syncContact replaces the stored contacts, then
 * queryConversationsByTimestampAndInsertMessages runs three provider queries in parallel, inserts
 * the messages, and fills each conversation with numbers, names, images, contact flags and colors
 * before the conversations are inserted. Every query takes its cutoff from
 * DataSource.getMessageMaxTimestamp when it runs, so inserting messages moves that cutoff for any
 * query that runs later. Progress and status are kept in mutable fields on the object and can be
 * read through syncTaskIsRunning.
 */
package xyz.fenvaria.messenger.shared.util.sync

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.net.Uri
import android.provider.Telephony
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.ImageUtils
import xyz.fenvaria.messenger.shared.util.SmsMmsUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.closeSilent

object SyncDataHelper {
    /**
     * Values for syncDataStatus: RUNNING is set when syncMessage starts and END when it finishes.
     */
    const val SYNC_DATA_RUNNING = 0

    const val SYNC_DATA_END = 1

    /**
     * Values for syncProgressBarStatus; nothing in this object assigns them, it only reads them in
     * syncTaskIsRunning.
     */
    const val SYNC_DATA_PROGRESSBAR_VISIBLE = 2

    const val SYNC_DATA_PROGRESSBAR_GONE = 3

    /** How far syncMessage has come, in percent: raised as it goes and 100 once it ends. */
    var syncProcess = 0

    /**
     * Starts at -1, which matches neither SYNC_DATA_RUNNING nor SYNC_DATA_END, so it marks that no
     * sync has run yet.
     */
    var syncDataStatus = -1

    var syncProgressBarStatus = SYNC_DATA_PROGRESSBAR_GONE

    /**
     * syncProcess stays at 100 once a run ends, so this stays true for as long as the progress bar
     * status is VISIBLE, not only while syncMessage is actually running.
     */
    val syncTaskIsRunning: Boolean
        get() = syncProcess > 0 && syncProgressBarStatus == SYNC_DATA_PROGRESSBAR_VISIBLE

    /**
     * Gathers new SMS rows first and then new MMS part rows from the same mixed provider URI, so
     * the combined list is ordered by type first and is not sorted by date across the two. Range
     * is suppressed because getColumnIndex can return -1.
     */
    @SuppressLint("Range")
    fun queryAllMessagesWithTimestamp(context: Context?): List<ContentValues> {
        val messages = mutableListOf<ContentValues>()
        if (context == null) {
            return emptyList()
        }

        Log.d("SyncDataHelper", "queryAllMessagesWithTimestamp ==> start")

        // This URI returns SMS and MMS rows together, so each helper below reads the same cursor
        // layout and picks out the rows it handles.
        val uri = Uri.parse("content://mms-sms/complete-conversations")
        val projection = arrayOf(
            "_id",
            "body",
            "date",
            "read",
            "type",
            "msg_box",
            "m_type",
            "status",
            "thread_id"
        )

        val smsMessages = querySmsMessageWithTimestamp(context, uri, projection)
        if (smsMessages.isNotEmpty()) {
            messages.addAll(smsMessages)
        }

        val mmsMessages = queryMmsMessageWithTimestamp(context, uri, projection)
        if (mmsMessages.isNotEmpty()) {
            messages.addAll(mmsMessages)
        }

        Log.d("SyncDataHelper", "queryAllMessages ==> end")
        return messages
    }

    /**
     * Returns the threads that are newer than the cutoff, each filled with phone numbers, id
     * matcher, title, image, contact flag and colors, after inserting the new messages as a side
     * effect.
     */
    private suspend fun queryConversationsByTimestampAndInsertMessages(
        context: Context?,
        scope: LifecycleCoroutineScope,
        contacts: List<Contact>,
    ): List<Conversation> {
        if (context == null) {
            return emptyList()
        }
        val conversations = mutableListOf<Conversation>()
        // All three queries start at once on the IO dispatcher and are awaited in turn below.
        val contactNumberDeferred = scope.async(Dispatchers.IO) {
            SmsMmsUtils.queryRecipient(context)
        }
        val conversationDeferred = scope.async(Dispatchers.IO) {
            queryConversationsWithTimestamp(context)
        }

        val messageDeferred = scope.async(Dispatchers.IO) {
            queryAllMessagesWithTimestamp(
                context
            )
        }

        // The three queries run in parallel on IO. Messages are inserted only after the
        // conversation query is done, as it keeps the threads newer than the newest stored message.
        val messages = messageDeferred.await()
        Log.d("SyncDataHelper", "queryMessages: ${messages.size}")
        val contactNumber = contactNumberDeferred.await()
        val conversationsUpdated = conversationDeferred.await()
        DataSource.insertAllMessages(messages, context, null)

        conversations.addAll(conversationsUpdated)
        Log.d("SyncDataHelper", "queryConversations: ${conversations.size}")

        // When no thread is newer than the cutoff, the messages have still been inserted just
        // above.
        if (conversations.isEmpty()) {
            return conversations
        }

        for (conversation in conversations) {
            // A thread with no recipient ids is looked up as "0".
            val recipientIds = conversation.recipientId ?: "0"
            val optFindContactNumbers =
                ContactUtils.optFindContactNumbers(recipientIds, contactNumber)
            conversation.phoneNumbers = optFindContactNumbers
            conversation.idMatcher = SmsMmsUtils.createIdMatcher(optFindContactNumbers).default
            // The three lookups inherit the scope's dispatcher and are awaited before the next
            // conversation starts, so conversations are filled one at a time.
            val contactNameDeferred = scope.async {
                ContactUtils.optFindContactNames(optFindContactNumbers, contacts)
            }
            val imageUriDeferred = scope.async {
                ContactUtils.optFindImageUri(optFindContactNumbers, contacts)
            }
            val contactFlagDeferred = scope.async {
                ContactUtils.optFindContactFlag(optFindContactNumbers, contacts)
            }
            conversation.imageUri = imageUriDeferred.await()
            conversation.title = contactNameDeferred.await()
            conversation.isFromContact = contactFlagDeferred.await()

            ImageUtils.fillConversationColors(conversation, context)
        }

        return conversations
    }

    /**
     * Reads threads whose date is later than the newest stored message, newest first, and keeps at
     * most 250 of them. Any SQLException, IllegalArgumentException or SecurityException from the
     * query leaves the cursor null, so the result is an empty list.
     */
    fun queryConversationsWithTimestamp(context: Context?): List<Conversation> {
        if (context == null) {
            return emptyList()
        }

        val conversations = mutableListOf<Conversation>()

        val projection = arrayOf(
            "_id",
            "date",
            "message_count",
            "recipient_ids",
            "snippet",
            "read"
        )

        val latestMessageTimestamp = DataSource.getMessageMaxTimestamp(context)
        val uri = Uri.parse(Telephony.Threads.CONTENT_URI.toString() + "?simple=true")
        var cursor: Cursor? = null

        try {
            cursor = context.contentResolver.query(
                uri, projection, "${Telephony.TextBasedSmsColumns.DATE} > ?",
                arrayOf(latestMessageTimestamp.toString()), "date desc"
            )
        } catch (e: SQLException) {
            // Nothing
        } catch (e: IllegalArgumentException) {
            // Nothing
        } catch (e: SecurityException) {
            // Nothing
        }

        // The cursor columns follow the projection order: 0 _id, 1 date, 3 recipient_ids, 4
        // snippet, 5 read.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val data = Conversation()
                data.id = cursor.getLong(0)
                // Fields the provider does not supply get fixed defaults, with -1 meaning that no
                // LED color, SIM or folder is set.
                data.pinned = false
                data.read = cursor.getInt(5) == 1
                data.timestamp = cursor.getLong(1)
                data.snippet = cursor.getString(4)
                data.ringtoneUri = null
                data.recipientId = cursor.getString(3)
                data.mute = false
                data.private = false
                data.ledColor = -1
                data.simSubscriptionId = -1
                data.folderId = -1

                // Threads dated in the future are skipped.
                if (data.timestamp < System.currentTimeMillis()) {
                    conversations.add(data)
                }
            } while (cursor.moveToNext() && conversations.size < 250)
        }

        if (cursor != null) {
            closeSilent(cursor)
        }

        return conversations
    }

    /**
     * Turns each MMS in the mixed cursor into one row per supported part, and every row keeps the
     * message's id in message_id. Any exception from the main query leaves the cursor null and the
     * result empty.
     */
    private fun queryMmsMessageWithTimestamp(
        context: Context,
        uri: Uri,
        projection: Array<String>,
    ): MutableList<ContentValues> {

        val cvs = mutableListOf<ContentValues>()
        val latestMessageTimestamp = DataSource.getMessageMaxTimestamp(context)
        var cursor: Cursor? = null

        try {
            cursor = context.contentResolver.query(uri, projection, null, null, "date desc")
        } catch (e: Exception) {
        }

        if (cursor != null && cursor.moveToFirst()) {
            loop@ do {
                // SMS rows are skipped here because querySmsMessageWithTimestamp handles them.
                if (!SmsMmsUtils.isSms(cursor)) {
                    // MMS dates are in seconds and stored ones in milliseconds, so 1700000000
                    // becomes 1700000000000 before the comparison.
                    val smsmmsTime = cursor.getLong(cursor.getColumnIndex("date")) * 1000
                    // Rows come newest first, so the first MMS that is not newer than the cutoff
                    // ends the whole scan.
                    if (smsmmsTime <= latestMessageTimestamp) {
                        break@loop
                    }

                    val uri = Uri.parse("content://mms/" + cursor.getLong(0))
                    // The sender is looked up once per message and turned into contact names,
                    // which then go into every part row of that message.
                    val from = SmsMmsUtils.getMmsFrom(uri, context)
                    val fromAddress = ContactUtils.findContactNames(from, context)
                    // The parts of one MMS are those whose mid equals the message _id.
                    val selectionPart = "mid=" + cursor.getString(0)
                    val mmsType = SmsMmsUtils.getMmsMessageType(cursor)
                    val cursorPart =
                        context.contentResolver.query(
                            Uri.parse("content://mms/part"),
                            arrayOf("_id", "ct", "_data", "text"),
                            selectionPart,
                            null,
                            null
                        )

                    if (cursorPart != null && cursorPart.moveToFirst()) {
                        do {
                            val partId = cursorPart.getString(0)
                            val partMimeType = cursorPart.getString(1)
                            val hasText = partMimeType != null

                            // A part with a null content type, or a type MimeType does not
                            // support, produces no row.
                            if (hasText && MimeType.isSupported(partMimeType)) {
                                val values = ContentValues(9)
                                values.put(
                                    "conversation_id",
                                    cursor.getLong(
                                        cursor.getColumnIndex("thread_id")
                                    )
                                )
                                values.put(
                                    "type",
                                    mmsType
                                )
                                values.put("mime_type", partMimeType)
                                values.put(
                                    "timestamp",
                                    cursor.getLong(
                                        cursor.getColumnIndex("date")
                                    ) * 1000
                                )
                                values.put(
                                    "read",
                                    cursor.getInt(
                                        cursor.getColumnIndex("read")
                                    )
                                )
                                values.put("message_id", cursor.getLong(0))
                                values.put("seen", true)

                                values.put("message_from", fromAddress)

                                // If the part is text, put the data in the text. Otherwise,
                                // the image can just be referenced from the media path.
                                if (partMimeType == MimeType.TEXT_PLAIN) {
                                    // A text part that has a _data file is read through getMmsText
                                    // with the part id; otherwise its inline text column is used.
                                    var data = if (cursorPart.getString(2) != null) {
                                        SmsMmsUtils.getMmsText(partId, context)
                                    } else {
                                        cursorPart.getString(3)
                                    }

                                    if (data == null) {
                                        data = ""
                                    }

                                    // Trimming removes spaces and control characters (every char
                                    // up to ' ') from both ends; a part that is then empty is
                                    // dropped.
                                    data = data.trim { it <= ' ' }

                                    if (data.isNotEmpty()) {
                                        values.put("data", data)
                                        val currentTime = values.getAsLong("timestamp")
                                        if (currentTime <= latestMessageTimestamp || currentTime >= System.currentTimeMillis()) {
                                            // This break leaves only the loop over parts, so the
                                            // remaining parts of this message are skipped and the
                                            // scan moves on to the next message.
                                            break
                                        }
                                        cvs.add(values)
                                    }
                                } else {
                                    // Parts that are not text are stored as a reference to their
                                    // provider URI instead of their bytes.
                                    values.put("data", "content://mms/part/$partId")
                                    val currentTime = values.getAsLong("timestamp")
                                    if (currentTime <= latestMessageTimestamp || currentTime >= System.currentTimeMillis()) {
                                        break
                                    }
                                    Log.d("SyncDataHelper", "addMessage latestMessageTimestamp ==> ${TimeUtils.formatConversationTimestamp(context, cursor.getLong(2))}")
                                    cvs.add(values)
                                }
                            }
                        } while (cursorPart.moveToNext())
                    }
                    closeSilent(cursorPart)
                }
            } while (cursor.moveToNext())
        }

        if (cursor != null) {
            closeSilent(cursor)
        }

        Log.d("SyncDataHelper", "queryAllMessages ==> end")

        return cvs
    }

    /**
     * Turns each new row of the mixed cursor with a non-null body into one text row. It gets a
     * freshly generated _id, message_id -1 and no sender. The dates here are compared in
     * milliseconds as they come.
     */
    private fun querySmsMessageWithTimestamp(
        context: Context,
        uri: Uri,
        projection: Array<String>,
    ): MutableList<ContentValues> {
        val cvs = mutableListOf<ContentValues>()
        val latestMessageTimestamp = DataSource.getMessageMaxTimestamp(context)
        var cursor: Cursor? = null

        try {
            cursor = context.contentResolver.query(uri, projection, null, null, "date desc")
        } catch (e: Exception) {
        }

        if (cursor != null && cursor.moveToFirst()) {
            do {
                // With rows newest first, the first row that is not newer than the cutoff ends the
                // scan.
                if (cursor.getLong(2) <= latestMessageTimestamp ) break

                val from: String? = null
                var data = cursor.getString(1)

                if (data != null) {
                    val values = ContentValues(9)

                    values.put("_id", DataSource.generateId())
                    values.put("conversation_id", cursor.getLong(cursor.getColumnIndex("thread_id")))
                    values.put("message_id", -1L)

                    values.put("type", SmsMmsUtils.getSmsMessageType(cursor))

                    data = data.trim { it <= ' ' }
                    values.put("data", data)
                    values.put("timestamp", cursor.getLong(2))
                    values.put("mime_type", MimeType.TEXT_PLAIN)
                    values.put("message_from", from)
                    values.put("read", cursor.getInt(3))
                    values.put("seen", true)

                    // The row is kept only if its date lies strictly between the cutoff and the
                    // current time, so messages dated in the future are left out.
                    if (cursor.getLong(2) > latestMessageTimestamp && cursor.getLong(2) < System.currentTimeMillis()) {
                        cvs.add(values)
                    }
                }
            } while (cursor.moveToNext())
        }

        if (cursor != null) {
            closeSilent(cursor)
        }

        Log.d("SyncDataHelper", "queryAllMessages ==> end")

        return cvs
    }

    /**
     * Replaces every stored contact with the device contacts plus the contact groups converted to
     * contacts. If the device returns no contacts, nothing is stored or deleted and the result is
     * empty, even when groups exist.
     */
    private fun syncContact(context: Context): List<Contact> {
        val contacts = ContactUtils.queryContacts(context, DataSource).toMutableList()
        if (contacts.isEmpty()) return emptyList()
        contacts += ContactUtils.queryContactGroups(context).map { it.toContact() }
        // Deleting before inserting makes the insert a full replacement, not a merge.
        DataSource.deleteAllContacts(context)
        DataSource.insertContacts(context, contacts, null)
        return contacts
    }

    /**
     * Runs syncContact again and then recomputes and saves isFromContact for every stored
     * conversation from its phone numbers; a null context does nothing.
     */
    fun syncContactProperty(context: Context?) {
        if (context != null) {
            val contacts = syncContact(context)
            DataSource.getAllConversationsAsList(context).apply {
                for (conversation in this) {
                    conversation.isFromContact = ContactUtils.optFindContactFlag(conversation.phoneNumbers, contacts)
                    DataSource.updateConversationFromContact(context, conversation)
                }
            }
        }
    }

    /**
     * syncProcess moves through 1, 30, 90 and 100 as contacts, then messages and threads, then
     * stored conversations are done; the messages are inserted during the step that ends at 90.
     */
    suspend fun syncMessage(
        context: Context,
        scope: LifecycleCoroutineScope,
    ) {
        syncDataStatus = SYNC_DATA_RUNNING
        syncProcess = 1
        val contacts = syncContact(context)
        syncProcess = 30

        val conversations = queryConversationsByTimestampAndInsertMessages(context, scope, contacts)
        Log.d("SyncDataHelper", "syncMessage: ${conversations.size}")
        syncProcess = 90
        if (conversations.isEmpty()) {
            syncDataStatus = SYNC_DATA_END
            syncProcess = 100
            return
        }

        // If the first insert throws, ensureActionable runs and the insert is tried once more. An
        // exception from the retry leaves the function with syncDataStatus still RUNNING and
        // syncProcess at 90.
        try {
            DataSource.insertConversationsOnly(conversations, context, null)
            syncDataStatus = SYNC_DATA_END
        } catch (e: Exception) {
            DataSource.ensureActionable(context)
            DataSource.insertConversationsOnly(conversations, context, null)
            syncDataStatus = SYNC_DATA_END
        }
        syncProcess = 100
    }
}
