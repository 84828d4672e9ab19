/*
 * Writes every stored conversation and message into one JSON object and reads such a file back
 * into the database. backupMessage loads all conversations, then each conversation's messages,
 * into memory and writes them in that order, reporting one progress step per message.
 * performRestore parses the whole file into Conversation objects and message rows before inserting
 * anything, then inserts conversations followed by messages. Both share the static backupStatus
 * flag: each sets it to running at the start, and both put it back to idle when they fail.
 * Listener calls from both go through onMainThread.
 */
package xyz.fenvaria.messenger.shared.util.backup;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.shared.data.ColorSet;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener;

/**
 * Backs the conversations and messages up to a JSON file in {@link #BACKUP_DIRECTORY} and restores
 * them from one. The file starts with "messageCount", which the backup list reads. Progress is
 * reported on the main thread.
 */
public final class BackupHelper {

    /**
     * The two values backupStatus takes; isBackupRunning compares against STATUS_RUNNING.
     */
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_IDLE = 2;

    /**
     * Computed once when the class loads, using the application from Utils.getApp().
     */
    public static final String BACKUP_DIRECTORY = backupDirectory();

    /**
     * volatile so a status set on one thread is seen by isBackupRunning on another.
     */
    private static volatile int backupStatus = STATUS_IDLE;

    private BackupHelper() {
    }

    /** What the backup list reads of a file. */
    public static class BackupMetadata {
        /**
         * Set from the file's leading "messageCount" value.
         */
        public int messageCount;
    }

    private static String backupDirectory() {
        // getExternalFilesDir returns null when external storage is unavailable; the app's
        // internal files directory is used instead.
        File dir = Utils.getApp().getExternalFilesDir("backup");
        if (dir == null) {
            dir = new File(Utils.getApp().getFilesDir(), "backup");
        }
        return dir.getAbsolutePath();
    }

    public static void setBackupStatus(int status) {
        backupStatus = status;
    }

    public static boolean isBackupRunning() {
        return backupStatus == STATUS_RUNNING;
    }

    /** Date and time, with the year. */
    public static String getDetailedTimestamp(Context context, long timestamp) {
        // The year is always shown, so backups from different years can be told apart.
        return DateUtils.formatDateTime(context, timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /** Writes every conversation and message to a new file; returns it, or null when it failed. */
    public static File backupMessage(Context context, BackupProgressListener listener) {
        // The status is set before any loading starts, so isBackupRunning is true for the whole
        // run.
        setBackupStatus(STATUS_RUNNING);
        BackupProgressListener progress = onMainThread(listener);
        DataSource source = DataSource.INSTANCE;
        // All messages are held in memory, grouped by conversation in the order the conversations
        // come back.
        List<Conversation> conversations = source.getAllConversationsAsList(context);
        List<Message> messages = new ArrayList<>();
        for (Conversation conversation : conversations) {
            messages.addAll(source.getMessages(context, conversation.getId()));
        }
        // The maximum is the total message count, matching the number of progress updates sent
        // below.
        progress.onBackupMax(messages.size());
        File dir = new File(BACKUP_DIRECTORY);
        // The current milliseconds in the name give each backup its own file.
        File file = new File(dir, "backup_" + System.currentTimeMillis() + ".json");
        try {
            // A missing directory is created; if that fails, the IOException takes the same
            // cleanup path as a failed write.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("no backup directory");
            }
            // try-with-resources closes the writer, flushing the file, before progressFinish is
            // reported and the file returned.
            try (JsonWriter writer = new JsonWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
                writer.beginObject();
                // Written before the arrays, so a reader can get the count without parsing the
                // messages.
                writer.name("messageCount").value(messages.size());
                writer.name("conversations").beginArray();
                for (Conversation c : conversations) {
                    writeConversation(writer, c);
                }
                writer.endArray();
                writer.name("messages").beginArray();
                // Progress is reported as 1-based, so with 3 messages the updates are 1, 2, 3 and
                // the last equals the maximum.
                for (int i = 0; i < messages.size(); i++) {
                    writeMessage(writer, messages.get(i));
                    progress.onProgressUpdate(i + 1);
                }
                writer.endArray();
                writer.endObject();
            }
            // false marks this finish as a backup, not a restore.
            progress.progressFinish(false, messages.size());
            return file;
        } catch (IOException e) {
            // A partly written file is removed, so only complete backups remain in the directory.
            file.delete();
            setBackupStatus(STATUS_IDLE);
            return null;
        }
    }

    /** Adds the file's conversations and messages to the stored ones (nothing stored is replaced). */
    public static boolean performRestore(Context context, String path, BackupProgressListener listener) {
        setBackupStatus(STATUS_RUNNING);
        BackupProgressListener progress = onMainThread(listener);
        // Everything is parsed before anything is inserted, so a file that fails to parse changes
        // nothing stored.
        List<Conversation> conversations = new ArrayList<>();
        List<ContentValues> messages = new ArrayList<>();
        try (JsonReader reader = new JsonReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // The keys may come in any order; unknown keys, including "messageCount", are
                // skipped.
                if ("conversations".equals(name)) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        conversations.add(readConversation(reader));
                    }
                    reader.endArray();
                } else if ("messages".equals(name)) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        messages.add(readMessage(reader));
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException | IllegalStateException e) {
            setBackupStatus(STATUS_IDLE);
            return false;
        }
        // The maximum is the number of parsed message rows.
        progress.onBackupMax(messages.size());
        // Conversations go in before the message rows that carry their conversation_id values.
        DataSource.INSTANCE.insertConversationsOnly(conversations, context, null);
        // The wrapped listener is passed on, so progress reported during insertion also runs on
        // the main thread.
        DataSource.INSTANCE.insertAllMessages(messages, context, progress);
        // true marks this finish as a restore.
        progress.progressFinish(true, messages.size());
        return true;
    }

    /**
     * The keys written here are the ones readConversation's switch recognises; null strings and
     * ids are written as JSON null.
     */
    private static void writeConversation(JsonWriter w, Conversation c) throws IOException {
        w.beginObject();
        w.name("id").value(c.getId());
        w.name("title").value(c.getTitle());
        w.name("phoneNumbers").value(c.getPhoneNumbers());
        w.name("snippet").value(c.getSnippet());
        w.name("timestamp").value(c.getTimestamp());
        w.name("read").value(c.getRead());
        w.name("pinned").value(c.getPinned());
        w.name("mute").value(c.getMute());
        w.name("archive").value(c.getArchive());
        w.name("private").value(c.getPrivate());
        w.name("blocked").value(c.getBlocked());
        w.name("fromContact").value(c.isFromContact());
        w.name("imageUri").value(c.getImageUri());
        w.name("ringtoneUri").value(c.getRingtoneUri());
        w.name("ledColor").value(c.getLedColor());
        w.name("folderId").value(c.getFolderId());
        w.name("simSubscriptionId").value(c.getSimSubscriptionId());
        // getColors() is dereferenced, so each conversation must have a color set.
        w.name("color").value(c.getColors().getColor());
        w.name("colorDark").value(c.getColors().getColorDark());
        w.name("colorLight").value(c.getColors().getColorLight());
        w.name("colorAccent").value(c.getColors().getColorAccent());
        w.endObject();
    }

    private static Conversation readConversation(JsonReader r) throws IOException {
        // A fresh ColorSet is attached first, so color keys have a target whatever order they come
        // in.
        Conversation c = new Conversation();
        ColorSet colors = new ColorSet();
        c.setColors(colors);
        r.beginObject();
        while (r.hasNext()) {
            String name = r.nextName();
            // A null value is skipped, leaving the field at its default in the new Conversation.
            if (r.peek() == JsonToken.NULL) {
                r.nextNull();
                continue;
            }
            switch (name) {
                case "id": c.setId(r.nextLong()); break;
                case "title": c.setTitle(r.nextString()); break;
                case "phoneNumbers": c.setPhoneNumbers(r.nextString()); break;
                case "snippet": c.setSnippet(r.nextString()); break;
                case "timestamp": c.setTimestamp(r.nextLong()); break;
                case "read": c.setRead(r.nextBoolean()); break;
                case "pinned": c.setPinned(r.nextBoolean()); break;
                case "mute": c.setMute(r.nextBoolean()); break;
                case "archive": c.setArchive(r.nextBoolean()); break;
                case "private": c.setPrivate(r.nextBoolean()); break;
                case "blocked": c.setBlocked(r.nextBoolean()); break;
                case "fromContact": c.setFromContact(r.nextBoolean()); break;
                case "imageUri": c.setImageUri(r.nextString()); break;
                case "ringtoneUri": c.setRingtoneUri(r.nextString()); break;
                case "ledColor": c.setLedColor(r.nextInt()); break;
                case "folderId": c.setFolderId(r.nextLong()); break;
                case "simSubscriptionId": c.setSimSubscriptionId(r.nextInt()); break;
                case "color": colors.setColor(r.nextInt()); break;
                case "colorDark": colors.setColorDark(r.nextInt()); break;
                case "colorLight": colors.setColorLight(r.nextInt()); break;
                case "colorAccent": colors.setColorAccent(r.nextInt()); break;
                // Unknown keys are skipped, so files with extra fields still load.
                default: r.skipValue(); break;
            }
        }
        r.endObject();
        return c;
    }

    private static void writeMessage(JsonWriter w, Message m) throws IOException {
        w.beginObject();
        // Keys use message table column names, so readMessage can turn the object straight into a
        // row.
        w.name("_id").value(m.getId());
        w.name("conversation_id").value(m.getConversationId());
        w.name("type").value(m.getType());
        w.name("data").value(m.getData());
        w.name("timestamp").value(m.getTimestamp());
        w.name("mime_type").value(m.getMimeType());
        // Booleans are written as 1 or 0, so they come back as numbers in readMessage.
        w.name("read").value(m.getRead() ? 1 : 0);
        w.name("seen").value(m.getSeen() ? 1 : 0);
        w.name("locked").value(m.getLocked() ? 1 : 0);
        w.name("message_from").value(m.getFrom());
        w.name("color").value(m.getColor());
        w.name("sent_device_id").value(m.getSentDeviceId());
        w.name("sim_phone_number").value(m.getSimPhoneNumber());
        w.endObject();
    }

    /** A message as a row of the message table. */
    private static ContentValues readMessage(JsonReader r) throws IOException {
        // Each JSON key becomes a column name as it stands.
        ContentValues values = new ContentValues();
        r.beginObject();
        // Numbers become longs and everything else a string; e.g. "read": 1 gives a long 1 and
        // "data": "hi" gives the string "hi".
        while (r.hasNext()) {
            String name = r.nextName();
            JsonToken token = r.peek();
            if (token == JsonToken.NULL) {
                r.nextNull();
                // A JSON null becomes an explicit null column value, not a missing key.
                values.putNull(name);
            } else if (token == JsonToken.NUMBER) {
                values.put(name, r.nextLong());
            } else {
                values.put(name, r.nextString());
            }
        }
        r.endObject();
        return values;
    }

    /** The listener's calls, made on the main thread. */
    private static BackupProgressListener onMainThread(final BackupProgressListener listener) {
        // Each call is posted to the main looper, so the given listener only runs on the main
        // thread; posts run in the order they were made.
        final Handler main = new Handler(Looper.getMainLooper());
        return new BackupProgressListener() {
            @Override
            public void onBackupMax(int count) {
                // The count is captured when the call is made, so a later update can't change what
                // is posted.
                main.post(() -> listener.onBackupMax(count));
            }

            @Override
            public void onProgressUpdate(int progress) {
                main.post(() -> listener.onProgressUpdate(progress));
            }

            @Override
            public void progressFinish(boolean isRestore, int finalCount) {
                main.post(() -> listener.progressFinish(isRestore, finalCount));
            }
        };
    }
}
