/*
 * Creates the app's SQLite schema through SQLiteOpenHelper. The first time the database file is
 * opened, onCreate runs each CREATE TABLE statement in TABLES and then adds two indexes. The
 * helper compares DATABASE_VERSION with the version stored in the file to choose between onCreate
 * and onUpgrade.
 */
package xyz.fenvaria.messenger.shared.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's one SQLite database, a table per model.
 */
internal class DatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        TABLES.forEach { db.execSQL(it) }
        // Serves queries that pick one conversation's messages and sort or range them by time. It
        // must come after TABLES, since it names columns of the message table.
        db.execSQL("CREATE INDEX message_conversation_index ON message (conversation_id, timestamp)")
        // Lets a conversation be found by its id_matcher without scanning the whole table.
        db.execSQL("CREATE INDEX conversation_matcher_index ON conversation (id_matcher)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // one version so far
    }

    companion object {
        const val DATABASE_NAME = "messenger.db"
        /**
         * On a database stored at a lower version, SQLiteOpenHelper calls onUpgrade, not onCreate,
         * so a schema change in TABLES reaches existing installs only through onUpgrade.
         */
        const val DATABASE_VERSION = 1

        /**
         * Shared by conversation, contact and folder, so editing it changes the columns of all
         * three tables.
         */
        private const val COLORS = "color INTEGER, color_dark INTEGER, color_light INTEGER, color_accent INTEGER"

        /**
         * conversation_id in message and draft is a plain column, not a declared foreign key, so
         * SQLite keeps those rows when their conversation is deleted. Flag columns are NOT NULL
         * DEFAULT 0, so a row inserted without them reads as 0.
         */
        private val TABLES = listOf(
            "CREATE TABLE conversation (_id INTEGER PRIMARY KEY, $COLORS, led_color INTEGER, " +
                "pinned INTEGER NOT NULL DEFAULT 0, read INTEGER NOT NULL DEFAULT 0, timestamp INTEGER, " +
                "title TEXT, phone_numbers TEXT, snippet TEXT, ringtone TEXT, image_uri TEXT, id_matcher TEXT, " +
                "mute INTEGER NOT NULL DEFAULT 0, archive INTEGER NOT NULL DEFAULT 0, " +
                "private_conversation INTEGER NOT NULL DEFAULT 0, blocked INTEGER NOT NULL DEFAULT 0, " +
                "from_contact INTEGER NOT NULL DEFAULT 0, folder_id INTEGER, sim_subscription_id INTEGER, " +
                "recipient_id TEXT, background_info TEXT)",
            "CREATE TABLE message (_id INTEGER PRIMARY KEY, conversation_id INTEGER NOT NULL, " +
                "message_id INTEGER, type INTEGER, data TEXT, timestamp INTEGER, mime_type TEXT, " +
                "read INTEGER NOT NULL DEFAULT 0, seen INTEGER NOT NULL DEFAULT 0, locked INTEGER NOT NULL DEFAULT 0, starred INTEGER NOT NULL DEFAULT 0, message_from TEXT, " +
                "color INTEGER, sent_device_id INTEGER, sim_phone_number TEXT)",
            "CREATE TABLE draft (_id INTEGER PRIMARY KEY, conversation_id INTEGER NOT NULL, data TEXT, mime_type TEXT)",
            "CREATE TABLE contact (_id INTEGER PRIMARY KEY, phone_number TEXT, id_matcher TEXT, name TEXT, " +
                "$COLORS, contact_type INTEGER, image_uri TEXT)",
            "CREATE TABLE blacklist (_id INTEGER PRIMARY KEY, phone_number TEXT, phrase TEXT)",
            "CREATE TABLE private_number (_id INTEGER PRIMARY KEY, phone_number TEXT)",
            "CREATE TABLE folder (_id INTEGER PRIMARY KEY, name TEXT, priority INTEGER, $COLORS)",
            "CREATE TABLE template (_id INTEGER PRIMARY KEY, text TEXT, priority INTEGER)",
            "CREATE TABLE auto_reply (_id INTEGER PRIMARY KEY, type TEXT, pattern TEXT, response TEXT)",
            "CREATE TABLE scheduled_message (_id INTEGER PRIMARY KEY, to_numbers TEXT, data TEXT, mime_type TEXT, " +
                "timestamp INTEGER, title TEXT)"
        )
    }
}
