/*
 * Tests DataSource's conversation queries against the database Robolectric provides for each test.
 * Each test builds its data through the helpers, which insert one text message and get back the
 * conversation id. It then checks which lists contain that id as flags change: private, blocked,
 * folder membership, and cleanup by timestamp.
 */
package xyz.fenvaria.messenger.shared.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Folder;
import xyz.fenvaria.messenger.shared.data.model.Message;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final DataSource source = DataSource.INSTANCE;

    /**
     * insertMessage returns the id of the conversation the message was put in. Two calls with the
     * same number return the same id, which cleanupOldMessagesInConversation relies on.
     */
    private long conversationWithMessage(String number, String text, long timestamp) {
        Message message = new Message();
        message.setData(text);
        message.setMimeType(MimeType.TEXT_PLAIN);
        message.setTimestamp(timestamp);
        return source.insertMessage(message, number, context);
    }

    /**
     * Linear scan that matches by id only, so it works on any of the list queries below.
     */
    private static boolean contains(List<Conversation> list, long id) {
        for (Conversation c : list) {
            if (c.getId() == id) return true;
        }
        return false;
    }

    @Test
    public void privateConversationLeavesTheOrdinaryListsUntilUndone() {
        long id = conversationWithMessage("+1 650-253-0000", "hi", 1000L);
        Conversation conversation = source.getConversation(context, id);
        conversation.setPrivate(true);
        // The flag lives in the model until it is saved here; without this update the lists would
        // still show the conversation.
        source.updateConversationSettings(context, conversation);
        assertFalse(contains(source.getUnarchivedConversationsAsList(context), id));
        // Recent conversations are limited to 10, which is plenty for the single conversation the
        // test makes.
        assertFalse(contains(source.getRecentConversations(context, 10), id));

        conversation.setPrivate(false);
        source.updateConversationSettings(context, conversation);
        assertTrue(contains(source.getUnarchivedConversationsAsList(context), id));
        assertTrue(contains(source.getRecentConversations(context, 10), id));
    }

    @Test
    public void blockedConversationLeavesTheOrdinaryListsUntilUnblocked() {
        long id = conversationWithMessage("5550001", "hello", 1000L);
        // The lookup uses a dashed form of the stored number "5550001", so this also checks that
        // findConversationId matches across formatting.
        source.blockConversation(context, source.findConversationId(context, "555-0001"));
        assertFalse(contains(source.getUnarchivedConversationsAsList(context), id));
        assertFalse(contains(source.getUnreadNonPrivateConversationsAsList(context), id));

        // Unblocking uses the id directly, the same id the lookup above resolved.
        source.unBlockConversation(context, id);
        assertTrue(contains(source.getUnarchivedConversationsAsList(context), id));
        assertTrue(contains(source.getUnreadNonPrivateConversationsAsList(context), id));
    }

    @Test
    public void foldersKeepTheirOrderAndTheirConversations() {
        long id = conversationWithMessage("5550002", "hello", 1000L);
        Folder work = new Folder();
        work.setName("work");
        // getFolderPriority is read before each insert, so the second folder gets the value after
        // the first; the list order below depends on that.
        work.setPriority(source.getFolderPriority(context));
        source.insertFolder(context, work, true);
        Folder home = new Folder();
        home.setName("home");
        home.setPriority(source.getFolderPriority(context));
        source.insertFolder(context, home, true);

        List<Folder> folders = source.getFoldersAsList(context);
        // Folders come back in priority order: work was inserted first, so it is at index 0.
        assertEquals("work", folders.get(0).getName());
        assertEquals("home", folders.get(1).getName());

        // Only home gets the conversation, so the work-folder check shows membership is per
        // folder.
        source.addConversationToFolder(context, id, home.getId(), true);
        assertTrue(contains(source.getFolderConversationsAsList(context, home.getId()), id));
        assertFalse(contains(source.getFolderConversationsAsList(context, work.getId()), id));

        source.deleteFolder(context, home.getId(), true);
        assertEquals(1, source.getFoldersAsList(context).size());
        // After the folder is deleted, its id no longer lists the conversation, so membership goes
        // away with the folder.
        assertFalse(contains(source.getFolderConversationsAsList(context, home.getId()), id));
    }

    @Test
    public void cleanupDeletesOnlyOldMessagesOfThatConversation() {
        long first = conversationWithMessage("5550003", "old", 1000L);
        // Same number as the line above, so this message joins the first conversation.
        conversationWithMessage("5550003", "new", 5000L);
        long second = conversationWithMessage("5550004", "old elsewhere", 1000L);

        // Cutoff 3000: in that conversation the message at 1000 is older and is deleted, the one
        // at 5000 stays. The other conversation's message at 1000 is left alone.
        source.cleanupOldMessagesInConversation(context, first, 3000L);

        List<Message> kept = source.getMessages(context, first);
        assertEquals(1, kept.size());
        assertEquals("new", kept.get(0).getData());
        assertEquals(1, source.getMessages(context, second).size());
        // The snippet must now be the remaining message's text, not the deleted one's.
        assertEquals("new", source.getConversation(context, first).getSnippet());
    }
}
