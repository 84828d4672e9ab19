/*
 * Stores the app's conversations, messages, drafts, contacts, blacklist and private numbers,
 * folders, templates, auto replies and scheduled messages through one lazily opened
 * DatabaseHelper. Every method reaches the database through database(context), which makes a new
 * helper whenever the application context object changes. Rows are turned into model objects and
 * back through the Values and read helpers, and reads go through rows(). A conversation row keeps
 * a copy of its snippet, timestamp and read state, which insertMessage, deleteMessage and
 * cleanupOldMessagesInConversation keep in step with the message table. New rows get random ids
 * from generateId, and bulk imports run each list in one transaction that reports progress row by
 * row.
 */
package xyz.fenvaria.messenger.shared.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.provider.Telephony
import xyz.fenvaria.messenger.shared.data.model.AutoReply
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.shared.data.model.ImageContact
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage
import xyz.fenvaria.messenger.shared.data.model.Template
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.ImageUtils
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.shared.util.BlacklistUtils
import xyz.fenvaria.messenger.shared.util.SmsMmsUtils
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener
import kotlin.random.Random

/**
 * Every read and write of the app's own data: conversations, messages, drafts, contacts,
 * blacklists, private numbers, folders, templates and auto replies, in one SQLite database.
 *
 * The `useApi` flags the callers pass are accepted as they are: this data layer keeps no remote copy.
 */
object DataSource {

    /**
     * The shared filter for the ordinary list: the ordinary, unread and folder queries all add
     * their own conditions to this one.
     */
    private const val ORDINARY = "archive = 0 AND private_conversation = 0 AND blocked = 0"
    /**
     * Pinned conversations come first (1 sorts before 0), and each group is ordered newest first.
     */
    private const val LIST_ORDER = "pinned DESC, timestamp DESC"
    /**
     * Stored in folder_id for a conversation that is in no folder; it reads back as -1 rather than
     * null.
     */
    private const val NO_FOLDER = -1L

    /**
     * The open helper and the context it was built for; both change only inside the synchronized
     * database() and ensureActionable.
     */
    private var helper: DatabaseHelper? = null
    private var helperContext: Context? = null

    @Synchronized
    private fun database(context: Context): SQLiteDatabase {
        // Using the application context lets every caller in the process share one helper instead
        // of opening one for each activity; the fallback covers a null applicationContext.
        val app = context.applicationContext ?: context
        // This is an identity comparison: any other context object closes the old helper and opens
        // a new one.
        if (helper == null || helperContext !== app) {
            helper?.close()
            helper = DatabaseHelper(app)
            helperContext = app
        }
        // The writable database also serves reads; the helper opens it on first access and returns
        // the same instance after that.
        return helper!!.writableDatabase
    }

    /** Reopens the database, e.g. after it was closed under a running import. */
    @Synchronized
    fun ensureActionable(context: Context) {
        // Clearing the helper forces database() to build a new one; calling it immediately opens
        // the database now instead of on the next query.
        helper?.close()
        helper = null
        database(context)
    }

    /** A new positive id, far above the phone's thread ids. */
    fun generateId(): Long = Random.nextLong(1L shl 40, Long.MAX_VALUE)

    // ---- conversations ----

    fun getConversation(context: Context, conversationId: Long): Conversation? =
        queryConversations(context, "_id = ?", arrayOf(conversationId.toString()), null, null).firstOrNull()

    /**
     * Null or blank numbers give null through findConversationId.
     */
    fun getConversationByPhoneNumber(context: Context, phoneNumber: String?): Conversation? =
        findConversationId(context, phoneNumber)?.let { getConversation(context, it) }

    /** The conversation with exactly these numbers (comma separated, in any format), or null. */
    fun findConversationId(context: Context, phoneNumbers: String?): Long? {
        // Null or blank numbers can match no conversation, so the query is skipped.
        if (phoneNumbers.isNullOrBlank()) return null
        // This is the same key that conversationValues stores in id_matcher for each
        // conversation's numbers; when several conversations share a key, the newest wins.
        val matcher = SmsMmsUtils.createIdMatcher(phoneNumbers).default
        // use closes the cursor even though the lambda returns from the function.
        database(context).rawQuery(
            "SELECT _id FROM conversation WHERE id_matcher = ? ORDER BY timestamp DESC LIMIT 1", arrayOf(matcher)
        ).use { c -> return if (c.moveToFirst()) c.getLong(0) else null }
    }

    /** The id of the conversation with these numbers, made (under the phone's thread id where it has one) if missing. */
    fun createConversation(phoneNumbers: String, context: Context): Long {
        // An existing conversation wins, so two calls with the same numbers give one id.
        findConversationId(context, phoneNumbers)?.let { return it }
        val conversation = Conversation()
        // Prefers the phone's own thread id, so the two stores line up; a generated id is used
        // when there is none.
        conversation.id = threadId(context, phoneNumbers)
        conversation.phoneNumbers = phoneNumbers
        conversation.timestamp = System.currentTimeMillis()
        // A new conversation starts read, in no folder, with led colour -1.
        conversation.read = true
        conversation.folderId = NO_FOLDER
        conversation.ledColor = -1
        conversation.title = ContactUtils.findContactNames(phoneNumbers, context)
        conversation.imageUri = ContactUtils.findImageUri(phoneNumbers, context)
        // Compares the title with the split numbers joined by ", ": for the numbers 555 and 777, a
        // title of "555, 777" counts as not from a contact, and any other title counts as from
        // one.
        conversation.isFromContact = conversation.title != PhoneNumbersUtils.split(phoneNumbers).joinToString(", ")
        // Has to run before the insert, so a new conversation with a private or blacklisted number
        // is stored already out of the ordinary list.
        applyNumberRules(context, conversation)
        ImageUtils.fillConversationColors(conversation, context)
        // CONFLICT_IGNORE: if a row with this id already exists, it is kept unchanged and its id
        // is still returned.
        database(context).insertWithOnConflict("conversation", null, conversationValues(conversation, true), SQLiteDatabase.CONFLICT_IGNORE)
        return conversation.id
    }

    /** A conversation with a private number is private; one with a blacklisted number is blocked. */
    private fun applyNumberRules(context: Context, conversation: Conversation) {
        val numbers = PhoneNumbersUtils.split(conversation.phoneNumbers)
        // Flags are only ever set to true here; a conversation that is already private or blocked
        // stays so.
        if (numbers.any { PrivateUtils.isPrivateNumber(context, it) }) conversation.private = true
        if (numbers.any { BlacklistUtils.isSameBlacklistPhoneNumber(context, it) }) conversation.blocked = true
    }

    private fun threadId(context: Context, phoneNumbers: String): Long = try {
        val recipients = PhoneNumbersUtils.split(phoneNumbers).toSet()
        // getOrCreateThreadId can throw or give a non-positive id; in either case a generated id
        // is used.
        Telephony.Threads.getOrCreateThreadId(context, recipients).takeIf { it > 0 } ?: generateId()
    } catch (e: Exception) {
        generateId()
    }

    /** Writes every field of the conversation. */
    @JvmStatic
    fun updateConversation(context: Context, conversation: Conversation) {
        // all = true also writes _id, timestamp, snippet, recipient_id, archive and
        // background_info, so an object read long ago overwrites newer stored values.
        database(context).update("conversation", conversationValues(conversation, true), "_id = ?", arrayOf(conversation.id.toString()))
    }

    /**
     * Writes the conversation's settings (not its snippet or time). With [markMessages], a
     * conversation marked read also has its messages marked read and seen.
     */
    @JvmOverloads
    fun updateConversationSettings(context: Context, conversation: Conversation, markMessages: Boolean = true) {
        val db = database(context)
        // all = false leaves out the snippet, time, archive, recipient and background columns.
        db.update("conversation", conversationValues(conversation, false), "_id = ?", arrayOf(conversation.id.toString()))
        // Only a conversation marked read triggers this; an unread one leaves its messages as they
        // are.
        if (markMessages && conversation.read) {
            val values = ContentValues(2)
            values.put("read", 1)
            values.put("seen", 1)
            // The where clause limits the update to messages that are not yet both read and seen.
            db.update("message", values, "conversation_id = ? AND (read = 0 OR seen = 0)", arrayOf(conversation.id.toString()))
        }
    }

    /** Writes only whether the conversation's numbers belong to a contact. */
    fun updateConversationFromContact(context: Context, conversation: Conversation) {
        // The boolean is stored as 1 or 0, the same as the other flag columns.
        setConversationColumn(context, conversation.id, "from_contact", if (conversation.isFromContact) 1 else 0)
    }

    /**
     * Returns the number of rows changed, 0 for an unknown id; a null value clears the column.
     */
    fun updateConversationBackgroundInfo(context: Context, conversationId: Long, backgroundInfo: String?): Int =
        setConversationColumn(context, conversationId, "background_info", backgroundInfo)

    fun archiveConversation(context: Context, conversationId: Long) {
        // insertMessage sets archive back to 0 when the next message arrives.
        setConversationColumn(context, conversationId, "archive", 1)
    }

    fun unarchiveConversation(context: Context, conversationId: Long) {
        setConversationColumn(context, conversationId, "archive", 0)
    }

    /** Deletes the conversation with its messages and drafts. */
    fun deleteConversation(context: Context, conversationId: Long) {
        // Messages and drafts are deleted by conversation_id before the conversation row itself.
        val db = database(context)
        db.delete("message", "conversation_id = ?", arrayOf(conversationId.toString()))
        db.delete("draft", "conversation_id = ?", arrayOf(conversationId.toString()))
        db.delete("conversation", "_id = ?", arrayOf(conversationId.toString()))
    }

    fun blockConversation(context: Context, conversationId: Long) {
        setConversationColumn(context, conversationId, "blocked", 1)
    }

    fun unBlockConversation(context: Context, conversationId: Long) {
        setConversationColumn(context, conversationId, "blocked", 0)
    }

    /**
     * The value's type picks the ContentValues overload: callers pass Int flags, Long ids or a
     * String, and any other type would be stored as its toString text. Returns the number of rows
     * updated.
     */
    private fun setConversationColumn(context: Context, conversationId: Long, column: String, value: Any?): Int {
        val values = ContentValues(1)
        when (value) {
            null -> values.putNull(column)
            is Int -> values.put(column, value)
            is Long -> values.put(column, value)
            else -> values.put(column, value.toString())
        }
        return database(context).update("conversation", values, "_id = ?", arrayOf(conversationId.toString()))
    }

    /**
     * Includes archived, private and blocked conversations.
     */
    fun getAllConversationsAsList(context: Context): List<Conversation> =
        queryConversations(context, null, null, LIST_ORDER, null)

    /** The ordinary list: neither archived, private nor blocked. */
    fun getUnarchivedConversationsAsList(context: Context): List<Conversation> =
        queryConversations(context, ORDINARY, null, LIST_ORDER, null)

    fun getUnreadNonPrivateConversationsAsList(context: Context): List<Conversation> =
        queryConversations(context, "$ORDINARY AND read = 0", null, LIST_ORDER, null)

    /**
     * The folder id is matched exactly, so passing NO_FOLDER lists the ordinary conversations that
     * are in no folder.
     */
    fun getFolderConversationsAsList(context: Context, folderId: Long): List<Conversation> =
        queryConversations(context, "$ORDINARY AND folder_id = ?", arrayOf(folderId.toString()), LIST_ORDER, null)

    /** The newest conversations that are neither private nor blocked. */
    fun getRecentConversations(context: Context, limit: Int): List<Conversation> =
        queryConversations(context, "private_conversation = 0 AND blocked = 0", null, "timestamp DESC", limit.toString())

    /**
     * Stores conversations read from the phone. A conversation already stored keeps its settings
     * and only takes the newer snippet, time and read state.
     */
    fun insertConversationsOnly(conversations: List<Conversation>, context: Context, listener: BackupProgressListener?) {
        // One transaction for the whole list: the rows are committed together at
        // setTransactionSuccessful, and an exception rolls every row back.
        val db = database(context)
        db.beginTransaction()
        try {
            conversations.forEachIndexed { index, conversation ->
                val exists = db.rawQuery("SELECT 1 FROM conversation WHERE _id = ?", arrayOf(conversation.id.toString()))
                    .use { it.moveToFirst() }
                // Existence is checked by _id, which for phone conversations is the thread id.
                if (exists) {
                    val values = ContentValues(3)
                    values.put("snippet", conversation.snippet)
                    values.put("timestamp", conversation.timestamp)
                    values.put("read", conversation.read)
                    // The timestamp condition keeps a newer stored state: an incoming timestamp of
                    // 100 does not overwrite a stored one of 200, while an equal timestamp does.
                    db.update("conversation", values, "_id = ? AND timestamp <= ?",
                        arrayOf(conversation.id.toString(), conversation.timestamp.toString()))
                } else {
                    // Only new conversations get the private and blocked flags from their numbers;
                    // existing ones keep their own.
                    applyNumberRules(context, conversation)
                    db.insert("conversation", null, conversationValues(conversation, true))
                }
                // Progress counts from 1, so after the last row it equals the list size.
                listener?.onProgressUpdate(index + 1)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun queryConversations(context: Context, selection: String?, args: Array<String>?, order: String?, limit: String?): MutableList<Conversation> =
        rows(context, "conversation", selection, args, order, limit) { readConversation(it) }

    /**
     * With all false, only the settings columns are written; updateConversationSettings relies on
     * this.
     */
    private fun conversationValues(c: Conversation, all: Boolean): ContentValues {
        val values = ContentValues()
        if (all) {
            values.put("_id", c.id)
            values.put("timestamp", c.timestamp)
            values.put("snippet", c.snippet)
            values.put("recipient_id", c.recipientId)
            values.put("archive", c.archive)
            values.put("background_info", c.backgroundInfo)
        }
        putColors(values, c.colors)
        values.put("led_color", c.ledColor)
        values.put("pinned", c.pinned)
        values.put("read", c.read)
        values.put("title", c.title)
        values.put("phone_numbers", c.phoneNumbers)
        // id_matcher is recomputed from phone_numbers on every write, so findConversationId
        // follows changed numbers.
        values.put("id_matcher", SmsMmsUtils.createIdMatcher(c.phoneNumbers).default)
        values.put("ringtone", c.ringtoneUri)
        values.put("image_uri", c.imageUri)
        values.put("mute", c.mute)
        values.put("private_conversation", c.private)
        values.put("blocked", c.blocked)
        values.put("from_contact", c.isFromContact)
        // A null folder is stored as NO_FOLDER, so folder queries never need to match NULL.
        values.put("folder_id", c.folderId ?: NO_FOLDER)
        values.put("sim_subscription_id", c.simSubscriptionId)
        return values
    }

    /**
     * Columns are found by name through getColumnIndexOrThrow, so a missing column throws
     * IllegalArgumentException.
     */
    private fun readConversation(c: Cursor): Conversation {
        val conversation = Conversation()
        conversation.id = c.long("_id")
        conversation.colors = readColors(c)
        conversation.ledColor = c.int("led_color")
        conversation.pinned = c.bool("pinned")
        conversation.read = c.bool("read")
        conversation.timestamp = c.long("timestamp")
        conversation.title = c.string("title")
        conversation.phoneNumbers = c.string("phone_numbers")
        conversation.snippet = c.string("snippet")
        conversation.ringtoneUri = c.string("ringtone")
        conversation.imageUri = c.string("image_uri")
        conversation.idMatcher = c.string("id_matcher")
        conversation.mute = c.bool("mute")
        conversation.archive = c.bool("archive")
        conversation.private = c.bool("private_conversation")
        conversation.blocked = c.bool("blocked")
        conversation.isFromContact = c.bool("from_contact")
        // Null only for an SQL NULL; a conversation in no folder normally reads as -1.
        conversation.folderId = c.longOrNull("folder_id")
        // Stays null when no SIM subscription is stored.
        conversation.simSubscriptionId = c.longOrNull("sim_subscription_id")?.toInt()
        conversation.recipientId = c.string("recipient_id")
        conversation.backgroundInfo = c.string("background_info")
        return conversation
    }

    // ---- messages ----

    fun getMessage(context: Context, messageId: Long): Message? =
        rows(context, "message", "_id = ?", arrayOf(messageId.toString()), null, "1") { readMessage(it) }.firstOrNull()

    /** Deletes the message; its conversation's snippet falls back to the newest message left. */
    fun deleteMessage(context: Context, messageId: Long) {
        // An unknown id returns early, with no delete and no snippet refresh.
        val message = getMessage(context, messageId) ?: return
        database(context).delete("message", "_id = ?", arrayOf(messageId.toString()))
        // The deleted message might have been the snippet, so the conversation is recomputed from
        // what is left.
        refreshSnippet(context, message.conversationId)
    }

    /**
     * Stores the message in its conversation, which then shows it as snippet and is unarchived.
     * Returns the message id when [returnMessageId], else the conversation id.
     */
    @JvmOverloads
    fun insertMessage(context: Context, message: Message, conversationId: Long, returnMessageId: Boolean = false): Long {
        // The conversation id, and a new id when the current one is not positive, are set on the
        // caller's object.
        message.conversationId = conversationId
        if (message.id <= 0) message.id = generateId()
        database(context).insert("message", null, messageValues(message))
        // The conversation always takes this message's snippet, time and read state and is
        // unarchived, even when the message is older than the current snippet.
        val values = ContentValues(4)
        values.put("snippet", snippetOf(message))
        values.put("timestamp", message.timestamp)
        values.put("read", message.read)
        values.put("archive", 0)
        database(context).update("conversation", values, "_id = ?", arrayOf(conversationId.toString()))
        return if (returnMessageId) message.id else conversationId
    }

    /**
     * Stores a message the user sends now (read, on the conversation's SIM), as being sent until
     * SmsManager answers; returns its id.
     */
    fun insertSendingMessage(context: Context, conversation: Conversation, data: String, mimeType: String?): Long {
        val message = Message()
        message.type = Message.TYPE_SENDING
        message.data = data
        // A missing MIME type is treated as plain text.
        message.mimeType = mimeType ?: MimeType.TEXT_PLAIN
        message.timestamp = System.currentTimeMillis()
        message.read = true
        message.seen = true
        // With no subscription id, simPhoneNumber stays null.
        message.simPhoneNumber = conversation.simSubscriptionId?.let { DualSimUtils.getPhoneNumberFromSimSubscription(it) }
        // true makes insertMessage return the message id instead of the conversation id.
        return insertMessage(context, message, conversation.id, true)
    }

    /** Stores the message in the conversation with these numbers, made if missing; returns its id. */
    fun insertMessage(message: Message, phoneNumbers: String, context: Context): Long {
        // Creates the conversation when the numbers have none, and applies the private and
        // blacklist rules to it.
        val conversationId = createConversation(phoneNumbers, context)
        insertMessage(context, message, conversationId)
        return conversationId
    }

    /** The conversation's messages, oldest first. */
    fun getMessages(context: Context, conversationId: Long): List<Message> =
        rows(context, "message", "conversation_id = ?", arrayOf(conversationId.toString()), "timestamp ASC") { readMessage(it) }

    /** Text messages containing the query, in conversations that are neither private nor blocked, newest first. */
    fun searchMessages(context: Context, query: String): List<Message> =
        rows(context, "message", "mime_type = ? AND data LIKE ? AND conversation_id IN " +
            "(SELECT _id FROM conversation WHERE private_conversation = 0 AND blocked = 0)",
            arrayOf(MimeType.TEXT_PLAIN, "%$query%"), "timestamp DESC") { readMessage(it) }

    /** Messages not seen yet, newest first (for the notifications). */
    internal fun getUnseenMessages(context: Context): List<Message> =
        rows(context, "message", "seen = 0", null, "timestamp DESC") { readMessage(it) }

    /** Stores rows read from the phone (columns of the message table); rows without _id get one. */
    fun insertAllMessages(messages: List<ContentValues>, context: Context, listener: BackupProgressListener?) {
        val db = database(context)
        db.beginTransaction()
        try {
            messages.forEachIndexed { index, values ->
                if (values.getAsLong("_id") == null) values.put("_id", generateId())
                // CONFLICT_IGNORE: a message whose _id is already stored is skipped, so importing
                // the same rows again adds nothing; conversation snippets are not updated here.
                db.insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_IGNORE)
                listener?.onProgressUpdate(index + 1)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Sets the message's type, e.g. sending to sent or to error; returns the number of rows changed. */
    fun updateMessageType(context: Context, messageId: Long, type: Int): Int {
        // Returns 0 when no message has the id.
        val values = ContentValues(1)
        values.put("type", type)
        return database(context).update("message", values, "_id = ?", arrayOf(messageId.toString()))
    }

    /** A locked message is kept when old messages are cleaned up. */
    fun updateMessageLocked(context: Context, messageId: Long, locked: Boolean) {
        val values = ContentValues(1)
        // The Boolean is bound as 1 or 0, which the bool cursor reader turns back into true or
        // false.
        values.put("locked", locked)
        database(context).update("message", values, "_id = ?", arrayOf(messageId.toString()))
    }

    fun updateMessageStarred(context: Context, messageId: Long, starred: Boolean) {
        val values = ContentValues(1)
        values.put("starred", starred)
        database(context).update("message", values, "_id = ?", arrayOf(messageId.toString()))
    }

    /** The newest message still being sent (or of the given type) with this text, or null. */
    fun findSendingMessage(context: Context, data: String, type: Int = Message.TYPE_SENDING): Message? =
        rows(context, "message", "type = ? AND data = ?",
            arrayOf(type.toString(), data), "timestamp DESC", "1") { readMessage(it) }.firstOrNull()

    /** Marks every message of the conversation read and seen. */
    fun readConversation(context: Context, conversationId: Long) {
        // Only messages that are unread or unseen are touched; the conversation's read flag is
        // then set through setConversationColumn.
        val values = ContentValues(2)
        values.put("read", 1)
        values.put("seen", 1)
        database(context).update("message", values, "conversation_id = ? AND (read = 0 OR seen = 0)", arrayOf(conversationId.toString()))
        setConversationColumn(context, conversationId, "read", 1)
    }

    /**
     * Only the data changes; the conversation's snippet is not refreshed, even when this is its
     * newest message.
     */
    fun updateMessageData(context: Context, messageId: Long, data: String) {
        val values = ContentValues(1)
        values.put("data", data)
        database(context).update("message", values, "_id = ?", arrayOf(messageId.toString()))
    }

    /** The time of the newest stored message, 0 when there is none. */
    fun getMessageMaxTimestamp(context: Context): Long =
        database(context).rawQuery("SELECT MAX(timestamp) FROM message", null).use { c ->
            if (c.moveToFirst() && !c.isNull(0)) c.getLong(0) else 0L
        }

    /** Deletes the messages of one conversation older than [timestamp], except locked ones. */
    fun cleanupOldMessagesInConversation(context: Context, conversationId: Long, timestamp: Long) {
        // The comparison is strict, so a message exactly at the cut-off is kept.
        database(context).delete("message", "conversation_id = ? AND timestamp < ? AND locked = 0",
            arrayOf(conversationId.toString(), timestamp.toString()))
        // The snippet is refreshed in case the newest messages were among those deleted.
        refreshSnippet(context, conversationId)
    }

    /** The conversation's draft, replacing an earlier one; returns its id, -1 without a context. */
    fun insertDraft(context: Context?, conversationId: Long, data: String, mimeType: String): Long {
        // -1 matches the value SQLiteDatabase.insert gives on failure.
        if (context == null) return -1L
        val db = database(context)
        // Deleting first keeps at most one draft per conversation.
        db.delete("draft", "conversation_id = ?", arrayOf(conversationId.toString()))
        val values = ContentValues(4)
        values.put("_id", generateId())
        values.put("conversation_id", conversationId)
        values.put("data", data)
        values.put("mime_type", mimeType)
        // Returns the inserted row's rowid, or -1 when the insert fails.
        return db.insert("draft", null, values)
    }

    /** The text of the conversation's draft, null when it has none. */
    fun getDraft(context: Context, conversationId: Long): String? =
        database(context).query("draft", arrayOf("data"), "conversation_id = ? AND mime_type = ?",
            arrayOf(conversationId.toString(), MimeType.TEXT_PLAIN), null, null, null, "1").use { c ->
            if (c.moveToFirst()) c.getString(0) else null
        }

    fun deleteDrafts(context: Context, conversationId: Long) {
        database(context).delete("draft", "conversation_id = ?", arrayOf(conversationId.toString()))
    }

    private fun refreshSnippet(context: Context, conversationId: Long) {
        // Reads the newest message left in the conversation, if any.
        val newest = rows(context, "message", "conversation_id = ?", arrayOf(conversationId.toString()), "timestamp DESC", "1") {
            readMessage(it)
        }.firstOrNull()
        val values = ContentValues(2)
        // With no messages left, the snippet becomes empty and the timestamp keeps its old value.
        values.put("snippet", newest?.let { snippetOf(it) } ?: "")
        if (newest != null) values.put("timestamp", newest.timestamp)
        database(context).update("conversation", values, "_id = ?", arrayOf(conversationId.toString()))
    }

    /**
     * Only plain text, or a message with no MIME type, gives a snippet; an image, for example,
     * gives an empty one.
     */
    private fun snippetOf(message: Message): String =
        if (message.mimeType == null || message.mimeType == MimeType.TEXT_PLAIN) message.data ?: "" else ""

    private fun messageValues(m: Message): ContentValues {
        val values = ContentValues()
        // Writes every column including _id, so the message must already have its final id.
        values.put("_id", m.id)
        values.put("conversation_id", m.conversationId)
        values.put("type", m.type)
        values.put("data", m.data)
        values.put("timestamp", m.timestamp)
        values.put("mime_type", m.mimeType)
        values.put("read", m.read)
        values.put("seen", m.seen)
        values.put("locked", m.locked)
        values.put("starred", m.starred)
        values.put("message_from", m.from)
        values.put("color", m.color)
        values.put("sent_device_id", m.sentDeviceId)
        values.put("sim_phone_number", m.simPhoneNumber)
        return values
    }

    private fun readMessage(c: Cursor): Message {
        val message = Message()
        message.id = c.long("_id")
        message.conversationId = c.long("conversation_id")
        message.type = c.int("type")
        message.data = c.string("data")
        message.timestamp = c.long("timestamp")
        message.mimeType = c.string("mime_type")
        message.read = c.bool("read")
        message.seen = c.bool("seen")
        message.locked = c.bool("locked")
        message.starred = c.bool("starred")
        message.from = c.string("message_from")
        // Null when no colour is stored.
        message.color = c.longOrNull("color")?.toInt()
        // -1 when no sending device is stored.
        message.sentDeviceId = c.longOrNull("sent_device_id") ?: -1L
        message.simPhoneNumber = c.string("sim_phone_number")
        return message
    }

    // ---- contacts ----

    fun insertContacts(context: Context, contacts: List<Contact>, listener: BackupProgressListener?) {
        val db = database(context)
        db.beginTransaction()
        try {
            contacts.forEachIndexed { index, contact ->
                if (contact.id <= 0) contact.id = generateId()
                // CONFLICT_REPLACE: a contact whose _id is already stored is replaced, unlike
                // imported messages, which are skipped.
                db.insertWithOnConflict("contact", null, contactValues(contact), SQLiteDatabase.CONFLICT_REPLACE)
                listener?.onProgressUpdate(index + 1)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun deleteAllContacts(context: Context) {
        // Null selection and args delete every row of the table.
        database(context).delete("contact", null, null)
    }

    fun updateContact(context: Context, contact: Contact) {
        database(context).update("contact", contactValues(contact), "_id = ?", arrayOf(contact.id.toString()))
    }

    /** The stored contacts of each of these numbers (comma separated, any format). */
    fun getContacts(context: Context, phoneNumbers: String?): List<Contact> {
        // No numbers give an empty list without a query.
        if (phoneNumbers.isNullOrBlank()) return ArrayList()
        // One matcher per number, built the same way as contactValues builds id_matcher.
        val matchers = PhoneNumbersUtils.split(phoneNumbers).map { SmsMmsUtils.createIdMatcher(it).default }
        // One placeholder per matcher: two numbers give "id_matcher IN (?,?)", with the matchers
        // bound as arguments.
        return queryContacts(context, "id_matcher IN (${matchers.joinToString(",") { "?" }})", matchers.toTypedArray(), null)
    }

    /** The stored contacts with each of these names (", " separated). */
    fun getContactsByNames(context: Context, names: String?): List<Contact> {
        if (names.isNullOrBlank()) return ArrayList()
        // "Ann, Bob" gives two names; empty parts such as the tail of "Ann, " are dropped.
        val list = names.split(", ").filter { it.isNotEmpty() }
        return queryContacts(context, "name IN (${list.joinToString(",") { "?" }})", list.toTypedArray(), null)
    }

    /**
     * Case-insensitive order, so "bob" sorts between "Ann" and "Carl".
     */
    fun getAllContactAsList(context: Context): List<Contact> = queryContacts(context, null, null, "name COLLATE NOCASE ASC")

    fun searchContactAsList(context: Context, query: String?): List<Contact> {
        // A null or empty query lists every contact.
        if (query.isNullOrEmpty()) return getAllContactAsList(context)
        // The query goes into the LIKE pattern as typed, so % or _ in it act as wildcards.
        val like = "%$query%"
        return queryContacts(context, "name LIKE ? OR phone_number LIKE ?", arrayOf(like, like), "name COLLATE NOCASE ASC")
    }

    private fun queryContacts(context: Context, selection: String?, args: Array<String>?, order: String?): MutableList<Contact> =
        rows(context, "contact", selection, args, order) { c ->
            val contact = ImageContact()
            contact.id = c.long("_id")
            contact.phoneNumber = c.string("phone_number")
            contact.idMatcher = c.string("id_matcher")
            contact.name = c.string("name")
            contact.colors = readColors(c)
            contact.type = c.int("contact_type")
            contact.image = c.string("image_uri")
            contact
        }

    private fun contactValues(contact: Contact): ContentValues {
        val values = ContentValues()
        values.put("_id", contact.id)
        values.put("phone_number", contact.phoneNumber)
        // A contact without a matcher gets one computed from its number.
        values.put("id_matcher", contact.idMatcher ?: SmsMmsUtils.createIdMatcher(contact.phoneNumber).default)
        values.put("name", contact.name)
        putColors(values, contact.colors)
        values.put("contact_type", contact.type)
        // Only an ImageContact carries an image; any other contact stores null.
        values.put("image_uri", (contact as? ImageContact)?.image)
        return values
    }

    // ---- blacklist and private numbers ----

    fun getBlacklistsAsList(context: Context): List<Blacklist> =
        rows(context, "blacklist", null, null, "_id ASC") { c ->
            val blacklist = Blacklist()
            blacklist.id = c.long("_id")
            // Ordered by _id, which for generated ids is random, not insertion order.
            blacklist.phoneNumber = c.string("phone_number")
            blacklist.phrase = c.string("phrase")
            blacklist
        }

    fun insertBlacklist(context: Context, blacklist: Blacklist): Long {
        if (blacklist.id <= 0) blacklist.id = generateId()
        val values = ContentValues(3)
        values.put("_id", blacklist.id)
        values.put("phone_number", blacklist.phoneNumber)
        values.put("phrase", blacklist.phrase)
        // CONFLICT_REPLACE overwrites an entry with the same _id; returns its rowid, or -1 on
        // failure.
        return database(context).insertWithOnConflict("blacklist", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun deleteBlacklist(context: Context, id: Long) {
        database(context).delete("blacklist", "_id = ?", arrayOf(id.toString()))
    }

    fun getPrivateAsList(context: Context): ArrayList<Private> =
        rows(context, "private_number", null, null, "_id ASC") { c ->
            val p = Private()
            p.id = c.long("_id")
            p.phoneNumber = c.string("phone_number")
            p
        }

    fun insertPrivate(context: Context, private: Private): Long {
        if (private.id <= 0) private.id = generateId()
        val values = ContentValues(2)
        values.put("_id", private.id)
        values.put("phone_number", private.phoneNumber)
        // Same replace-on-same-id rule as insertBlacklist.
        return database(context).insertWithOnConflict("private_number", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun deletePrivate(context: Context, id: Long) {
        database(context).delete("private_number", "_id = ?", arrayOf(id.toString()))
    }

    /** Deletes the private entries of each of these numbers (comma separated), in whatever format they were stored. */
    fun deletePrivateByPhoneNumbers(context: Context, phoneNumbers: String) {
        val numbers = PhoneNumbersUtils.split(phoneNumbers)
        // Loads the whole private table and deletes each matching entry one at a time by its id.
        getPrivateAsList(context)
            .filter { p -> numbers.any { PhoneNumbersUtils.isSameNumber(p.phoneNumber, it) } }
            .forEach { deletePrivate(context, it.id) }
    }

    // ---- folders ----

    fun getFoldersAsList(context: Context): List<Folder> =
        rows(context, "folder", null, null, "priority ASC, _id ASC") { c ->
            val folder = Folder()
            folder.id = c.long("_id")
            folder.name = c.string("name")
            folder.priority = c.int("priority")
            folder.colors = readColors(c)
            folder
        }

    fun insertFolder(context: Context, folder: Folder, useApi: Boolean) {
        // Folders without a positive id get a generated one; an existing id replaces the stored
        // folder.
        if (folder.id <= 0) folder.id = generateId()
        val values = ContentValues()
        values.put("_id", folder.id)
        values.put("name", folder.name)
        values.put("priority", folder.priority)
        putColors(values, folder.colors)
        database(context).insertWithOnConflict("folder", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Deletes the folder; its conversations are left in no folder. */
    fun deleteFolder(context: Context, folderId: Long, useApi: Boolean) {
        val db = database(context)
        // The folder row goes first, then its conversations are moved to NO_FOLDER.
        db.delete("folder", "_id = ?", arrayOf(folderId.toString()))
        val values = ContentValues(1)
        values.put("folder_id", NO_FOLDER)
        db.update("conversation", values, "folder_id = ?", arrayOf(folderId.toString()))
    }

    fun renameFolder(context: Context, folder: Folder, name: String) {
        // Updates the caller's object as well as the row.
        folder.name = name
        val values = ContentValues(1)
        values.put("name", name)
        database(context).update("folder", values, "_id = ?", arrayOf(folder.id.toString()))
    }

    /** The priority for a new folder: after every existing one. */
    fun getFolderPriority(context: Context): Int = nextPriority(context, "folder")

    fun addConversationToFolder(context: Context, conversationId: Long, folderId: Long, useApi: Boolean) {
        // Any id is stored as given, without checking that such a folder exists.
        setConversationColumn(context, conversationId, "folder_id", folderId)
    }

    fun removeConversationFromFolder(context: Context, conversationId: Long, useApi: Boolean) {
        setConversationColumn(context, conversationId, "folder_id", NO_FOLDER)
    }

    /**
     * MAX is NULL on an empty table, giving 0; otherwise it gives one more than the highest, so
     * priorities 0 and 3 give 4. The table name comes only from the constants in this object.
     */
    private fun nextPriority(context: Context, table: String): Int =
        database(context).rawQuery("SELECT MAX(priority) FROM $table", null).use { c ->
            if (c.moveToFirst() && !c.isNull(0)) c.getInt(0) + 1 else 0
        }

    // ---- templates ----

    fun getTemplatesAsList(context: Context): List<Template> =
        rows(context, "template", null, null, "priority ASC, _id ASC") { c ->
            val template = Template(c.string("text"))
            template.id = c.long("_id")
            template.priority = c.int("priority")
            template
        }

    fun insertTemplate(context: Context, template: Template): Long {
        if (template.id <= 0) template.id = generateId()
        // Replaces a template with the same _id; returns its rowid, or -1 on failure.
        return database(context).insertWithOnConflict("template", null, templateValues(template), SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun updateTemplate(context: Context, template: Template) {
        val values = templateValues(template)
        // _id is the row's key, so it is not rewritten.
        values.remove("_id")
        // A priority of 0 is left out so the stored one is kept; editing only the text of a
        // template at priority 2 keeps 2, and this update can never set a priority to 0.
        if (template.priority == 0) values.remove("priority")
        database(context).update("template", values, "_id = ?", arrayOf(template.id.toString()))
    }

    fun deleteTemplate(context: Context, templateId: Long, useApi: Boolean) {
        database(context).delete("template", "_id = ?", arrayOf(templateId.toString()))
    }

    fun getNewTemplatePriority(context: Context): Int = nextPriority(context, "template")

    private fun templateValues(template: Template): ContentValues {
        val values = ContentValues(3)
        values.put("_id", template.id)
        values.put("text", template.text)
        values.put("priority", template.priority)
        return values
    }

    // ---- auto replies ----

    /** Stores the reply under a new id (set on it); -1 when it could not be stored. */
    fun insertAutoReply(context: Context, reply: AutoReply, useApi: Boolean): Long {
        if (reply.id <= 0) reply.id = generateId()
        val id = database(context).insert("auto_reply", null, autoReplyValues(reply))
        // On success the reply's own generated id is returned rather than the rowid.
        return if (id == -1L) -1L else reply.id
    }

    fun updateAutoReply(context: Context, reply: AutoReply, useApi: Boolean): Int {
        val values = autoReplyValues(reply)
        values.remove("_id")
        // Returns the number of rows changed, 0 for an unknown id.
        return database(context).update("auto_reply", values, "_id = ?", arrayOf(reply.id.toString()))
    }

    /** Returns the number of replies deleted. */
    fun deleteAutoReply(context: Context, replyId: Long, useApi: Boolean): Int =
        database(context).delete("auto_reply", "_id = ?", arrayOf(replyId.toString()))

    /**
     * rowid is SQLite's internal row key; it follows insertion order only when _id is not the
     * table's INTEGER PRIMARY KEY.
     */
    fun getAutoRepliesAsListByType(context: Context, type: String): List<AutoReply> =
        rows(context, "auto_reply", "type = ?", arrayOf(type), "rowid ASC") { c ->
            val reply = AutoReply()
            reply.id = c.long("_id")
            reply.type = c.string("type")
            reply.pattern = c.string("pattern")
            reply.response = c.string("response")
            reply
        }

    private fun autoReplyValues(reply: AutoReply): ContentValues {
        val values = ContentValues(4)
        values.put("_id", reply.id)
        values.put("type", reply.type)
        values.put("pattern", reply.pattern)
        values.put("response", reply.response)
        return values
    }

    // ---- scheduled messages ----

    /** All scheduled messages, the one due first first. */
    fun getScheduledMessages(context: Context): List<ScheduledMessage> =
        rows(context, "scheduled_message", null, null, "timestamp ASC") { c ->
            val message = ScheduledMessage()
            message.id = c.long("_id")
            message.to = c.string("to_numbers")
            message.data = c.string("data")
            message.mimeType = c.string("mime_type")
            message.timestamp = c.long("timestamp")
            message.title = c.string("title")
            message
        }

    fun insertScheduledMessage(context: Context, message: ScheduledMessage): Long {
        // New messages get a generated id; the message's own id is returned even when the insert
        // fails.
        if (message.id <= 0) message.id = generateId()
        database(context).insertWithOnConflict("scheduled_message", null, scheduledValues(message), SQLiteDatabase.CONFLICT_REPLACE)
        return message.id
    }

    fun updateScheduledMessage(context: Context, message: ScheduledMessage) {
        // Writes every column, _id included, over the row with the same id.
        database(context).update("scheduled_message", scheduledValues(message), "_id = ?", arrayOf(message.id.toString()))
    }

    fun deleteScheduledMessage(context: Context, id: Long) {
        database(context).delete("scheduled_message", "_id = ?", arrayOf(id.toString()))
    }

    private fun scheduledValues(message: ScheduledMessage): ContentValues {
        val values = ContentValues(6)
        values.put("_id", message.id)
        values.put("to_numbers", message.to)
        values.put("data", message.data)
        values.put("mime_type", message.mimeType)
        values.put("timestamp", message.timestamp)
        values.put("title", message.title)
        return values
    }

    // ---- cursor and colour helpers ----

    /** Each row of the query, read by [read]. */
    private fun <T> rows(context: Context, table: String, selection: String?, args: Array<String>?, order: String?,
                         limit: String? = null, read: (Cursor) -> T): ArrayList<T> {
        // Null columns select every column; the selection arguments are bound as parameters, not
        // spliced into the SQL.
        val list = ArrayList<T>()
        // use closes the cursor even when read throws.
        database(context).query(table, null, selection, args, null, null, order, limit).use { c ->
            while (c.moveToNext()) list.add(read(c))
        }
        return list
    }

    private fun putColors(values: ContentValues, colors: ColorSet?) {
        // A missing ColorSet is written as four zeros, the default values of a ColorSet made with
        // no arguments.
        val set = colors ?: ColorSet()
        values.put("color", set.color)
        values.put("color_dark", set.colorDark)
        values.put("color_light", set.colorLight)
        values.put("color_accent", set.colorAccent)
    }

    private fun readColors(c: Cursor) = ColorSet(c.int("color"), c.int("color_dark"), c.int("color_light"), c.int("color_accent"))

    private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))
    private fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))
    /**
     * Any non-zero integer reads as true.
     */
    private fun Cursor.bool(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0
    private fun Cursor.string(column: String): String? = getString(getColumnIndexOrThrow(column))
    /**
     * Null only for an SQL NULL; a missing column still throws.
     */
    private fun Cursor.longOrNull(column: String): Long? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }
}
