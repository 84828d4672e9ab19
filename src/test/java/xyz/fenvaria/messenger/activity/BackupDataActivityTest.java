/*
 * Robolectric tests for the backup screen. The first test reaches the screen from the settings
 * hub, backs up two messages, deletes them and restores them through the backup list dialog. The
 * second test puts a truncated JSON file beside a real backup and checks that the list shows only
 * the real backups. The third test recreates the screen while the list dialog is open. Backup,
 * listing and restore finish off the main thread, so await alternates main-looper idling with
 * short real sleeps. All tests share DataSource.INSTANCE and the backup folder on disk, and only
 * the second test empties that folder.
 */
package xyz.fenvaria.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.dialog.BackupListDialog;
import xyz.fenvaria.messenger.fragment.settings.SettingsHubTest;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.shared.util.backup.BackupHelper;

@RunWith(RobolectricTestRunner.class)
public class BackupDataActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** Runs the main looper, its clock too, until the condition holds (the work itself runs on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds. Each round advances the looper clock 50ms and sleeps
        // 10ms of real time, so it gives up after about 5s of wall time and 25s of looper time.
        // The assertTrue after the loop then fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Builds a received text/plain message with the given body and time, ready for
     * DataSource.insertMessage to store.
     */
    private static Message text(String body, long time) {
        Message message = new Message();
        message.setType(Message.TYPE_RECEIVED);
        message.setData(body);
        message.setMimeType("text/plain");
        message.setTimestamp(time);
        return message;
    }

    /** Whether the button shows this word. */
    private static boolean shows(BackupDataActivity activity, int button, String word) {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches a case-insensitive substring of each
        // view's text.
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(button).findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, and it must be visible. Two labels containing the word,
        // or one hidden label, make this false.
        return found.size() == 1 && found.get(0).isShown();
    }

    @Test
    public void theHubsBackupRowOpensBackupWhoseBackUpThenRestoreBringsBackTheMessages() throws InterruptedException {
        DataSource data = DataSource.INSTANCE;
        data.insertMessage(text("first", 1000), "5551234567", context);
        data.insertMessage(text("second", 2000), "5551234567", context);
        // The conversation is looked up by number after the inserts so the test can later read and
        // delete its messages.
        long conversationId = data.findConversationId(context, "5551234567");
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsHubTest.row(hub.findViewById(R.id.settings_content), hub.getString(R.string.backup_and_restore)).performClick();
        // The hub click only records an intent. The backup screen is built from that intent, so
        // the test follows the real navigation.
        BackupDataActivity activity = Robolectric.buildActivity(BackupDataActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertTrue(shows(activity, R.id.ll_backup_start_btn, "Back up"));
        assertTrue(shows(activity, R.id.ll_backup_restore_btn, "Restore"));

        activity.findViewById(R.id.ll_backup_start_btn).performClick();
        // Both parts must hold: the helper's flag has cleared and the finish label is visible.
        // This means the backup file is complete before the messages are deleted.
        await(() -> !BackupHelper.isBackupRunning() && activity.findViewById(R.id.tv_backup_finish).getVisibility() == View.VISIBLE);

        // Every message is deleted, so the only way the count can return to 2 is the restore.
        for (Message message : data.getMessages(context, conversationId)) {
            data.deleteMessage(context, message.getId());
        }
        assertEquals(0, data.getMessages(context, conversationId).size());

        activity.findViewById(R.id.ll_backup_restore_btn).performClick();
        // Idling commits the dialog fragment's transaction; before that, the lookup by tag would
        // find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        BackupListDialog list = (BackupListDialog) activity.getSupportFragmentManager().findFragmentByTag("BackupListDialog");
        // The await needs exactly one listed file. It relies on the folder holding only the backup
        // just made.
        await(() -> list.getRvBackupList().getAdapter().getItemCount() == 1);
        RecyclerView files = list.getRvBackupList();
        // A RecyclerView creates no item views until it is measured and laid out. Without these
        // two lines, findViewHolderForAdapterPosition(0) returns null.
        files.measure(0, 0);
        files.layout(0, 0, 1000, 1000);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling shows the confirmation dialog, which is then accepted with its positive button.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The restore writes on another thread, so the test waits for both messages before
        // checking their bodies in order.
        await(() -> data.getMessages(context, conversationId).size() == 2);
        List<Message> restored = data.getMessages(context, conversationId);
        assertEquals("first", restored.get(0).getData());
        assertEquals("second", restored.get(1).getData());
    }

    @Test
    public void aCutShortFileInTheBackupFolderIsLeftOutOfTheRestoreList() throws Exception {
        DataSource.INSTANCE.insertMessage(text("first", 1000), "5551234567", context);
        BackupDataActivity activity = Robolectric.buildActivity(BackupDataActivity.class).setup().get();
        activity.findViewById(R.id.ll_backup_start_btn).performClick();
        await(() -> !BackupHelper.isBackupRunning() && activity.findViewById(R.id.tv_backup_finish).getVisibility() == View.VISIBLE);
        File folder = new File(BackupHelper.BACKUP_DIRECTORY);
        // The count is taken after the backup and before the truncated file exists, so it counts
        // only real backups.
        int backups = folder.listFiles().length;
        // The content stops in the middle of a key, so it cannot be parsed as JSON.
        Files.write(new File(folder, "cut.json").toPath(), "{\"messageCount\": 3, \"conver".getBytes(StandardCharsets.UTF_8));

        activity.findViewById(R.id.ll_backup_restore_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BackupListDialog list = (BackupListDialog) activity.getSupportFragmentManager().findFragmentByTag("BackupListDialog");
        // If the truncated file were listed, the count would be backups + 1, and await would time
        // out and fail.
        await(() -> list.getRvBackupList().getAdapter().getItemCount() == backups);
        // Emptying the folder keeps later tests from seeing leftover backups. It runs only if the
        // await passed.
        for (File file : folder.listFiles()) file.delete();
    }

    @Test
    public void recreatingTheScreenWhileTheRestoreListShowsClosesTheList() {
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsHubTest.row(hub.findViewById(R.id.settings_content), hub.getString(R.string.backup_and_restore)).performClick();
        // The controller is kept so the same screen can be recreated later.
        ActivityController<BackupDataActivity> controller = Robolectric.buildActivity(BackupDataActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.ll_backup_restore_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("BackupListDialog"));
        // recreate destroys the activity and builds a new one from saved state. The assertion
        // below expects the list dialog not to come back.
        BackupDataActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("BackupListDialog"));
    }
}
