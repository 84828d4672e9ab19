/*
 * Robolectric tests for the main conversation list. They cover reaching it from the launcher, the
 * selection actions (archive, private, delete with undo), the drawer's archived and private
 * entries, and when the rate dialog appears. They also cover search into a thread, the exit
 * dialog, folder tabs and the folder manager, and an SMS arriving while the list is open. setUp
 * stores two conversations with ids 1 and 2. The helpers find rows and labels by exact text. Every
 * screen built through build is recorded in started and taken down in tearDown, so no screen
 * outlives its test.
 */
package xyz.fenvaria.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads2.AdsTest;
import app.settings.AppPreferences;
import com.velvotra.director.AdDirector;
import dialog.AppRateDialogFragment;
import dialog.ExitDialogFragment;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity;
import xyz.fenvaria.messenger.api.implementation.Account;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.util.SmsReceivedHandler;
import xyz.fenvaria.messenger.utils.PasswordUtils;

@RunWith(RobolectricTestRunner.class)
public class MessengerActivityTest {
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        Account.INSTANCE.setPrimary(true);
        // Conversations 1 and 2 are stored before any screen is built. The tests later look them
        // up by these ids.
        DataSource.INSTANCE.insertConversationsOnly(Arrays.asList(
                conversation(1, "Alice", "+15550001"), conversation(2, "Bob", "+15550002")), context, null);
    }

    private static Conversation conversation(long id, String title, String number) {
        Conversation conversation = new Conversation(id, title, number);
        // The timestamp is the current time minus id * 1000ms. Conversation 1 is therefore 1s old
        // and conversation 2 is 2s old, so conversation 1 is the newer one.
        conversation.setTimestamp(System.currentTimeMillis() - id * 1000);
        conversation.setSnippet("Hello from " + title);
        return conversation;
    }

    /** The list's row (inside the swipe menu's frame) that shows this text, null when none does. */
    private static View rowShowing(ViewGroup list, String text) {
        // Climbs from the matching label until it reaches the view whose third ancestor is the
        // list. If no label in the list matches, the result is null.
        View view = textShowing(list, text);
        while (view != null && view.getParent().getParent().getParent() != list) view = (View) view.getParent();
        return view;
    }

    private static boolean listShows(RecyclerView list, String text) {
        // isShown is false when the list or any ancestor is not visible, so a hidden list counts
        // as showing nothing.
        return list.isShown() && rowShowing(list, text) != null;
    }

    /**
     * Depth-first search that returns the first exact, case-sensitive match in child order, or
     * null.
     */
    private static View textShowing(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child;
            View found = child instanceof ViewGroup ? textShowing((ViewGroup) child, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Main screens left alive would still take the EventBus's events in the next test. */
    private final List<ActivityController<MessengerActivity>> started = new ArrayList<>();

    /**
     * Every controller made here goes into started, so tearDown can destroy it.
     */
    private ActivityController<MessengerActivity> build(Intent intent) {
        ActivityController<MessengerActivity> controller = Robolectric.buildActivity(MessengerActivity.class, intent).setup();
        started.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed in lifecycle order.
        for (ActivityController<MessengerActivity> controller : started) controller.pause().stop().destroy();
    }

    /**
     * Builds with no intent, then runs pending main-looper work so the list has loaded before the
     * test looks at it.
     */
    private MessengerActivity start() {
        MessengerActivity activity = build(null).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theLauncherReachesTheMainScreenListingTheConversationsDataSourceHolds() throws InterruptedException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The app's launcher intent resolves through the manifest to LandingActivity.
        assertEquals(LandingActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(LandingActivity.class, launch).setup();
        Intent next = null;
        // Up to 100 rounds of 200ms looper time plus a 10ms sleep, until the landing screen starts
        // its next activity.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
            next = shadowOf((android.app.Application) context).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MessengerActivity.class.getName(), next.getComponent().getClassName());
        // Built through build so the screen is torn down after the test.
        MessengerActivity activity = build(next).get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        assertTrue(listShows(list, "Alice"));
        assertTrue(listShows(list, "Hello from Bob"));
    }

    @Test
    public void conversationsArchivedOrMadePrivateFromTheSelectionLeaveTheList() {
        MessengerActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView functions = activity.findViewById(R.id.rv_fun_list);

        // The long click enters selection mode with this row selected. The archive is then called
        // on the adapter's multi-select helper directly.
        rowShowing(list, "Alice").performLongClick();
        activity.getConversationListFragment().getAdapter().getMultiHelper().archive();
        // Runs the main-looper work that falls due within the next 5s before checking the list and
        // the stored flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(listShows(list, "Alice"));
        assertTrue(DataSource.INSTANCE.getConversation(context, 1).getArchive());

        // A private-conversation passcode is stored before the private action is taken from the
        // function list. Its confirmation dialog is then accepted.
        Settings.INSTANCE.setValue(context, "private_conversation_passcode", "1234", false);
        rowShowing(list, "Bob").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) textShowing(functions, context.getString(R.string.text_private)).getParent()).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(listShows(list, "Bob"));
        assertTrue(DataSource.INSTANCE.getConversation(context, 2).getPrivate());
        // After the private action, the adapter has left selection mode.
        assertFalse(activity.getConversationListFragment().getAdapter().getUseSelected());
    }

    @Test
    public void theDrawersPrivateBoxOpensOnlyAfterThePasscodeScreenSaysYes() {
        // Saving a passcode makes the drawer's private entry go through the lock screen first.
        new PasswordUtils(context).savePassword(context, "2580");
        MessengerActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        activity.getNavController().onNavigationItemSelected(R.id.drawer_private);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult lock = shadow.getNextStartedActivityForResult();
        assertEquals(PasscodeLockActivity.class.getName(), lock.intent.getComponent().getClassName());
        // The for-result start also appears once in the plain queue. The null check after it shows
        // that nothing else was started, so PrivateActivity is not opened before the lock answers.
        assertEquals(lock.intent, shadow.getNextStartedActivity());
        assertNull(shadow.getNextStartedActivity());

        // RESULT_OK from the lock screen is what leads to starting PrivateActivity.
        shadow.receiveResult(lock.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PrivateActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pastTheThirdLaunchTheRateDialogWaitsForTheFirstReturnToTheMainScreen() {
        // With the launch count set to 3, the first build shows no rate dialog. After a stop and
        // restart cycle, the dialog is shown.
        AppPreferences.setLaunchTimes(context, 3);
        ActivityController<MessengerActivity> controller = build(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MessengerActivity activity = controller.get();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppRateDialogFragment"));

        // Goes through a full leave-and-return cycle on the same activity instance.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("AppRateDialogFragment") instanceof AppRateDialogFragment);
    }

    @Test
    public void theSearchFindsAConversationByNameAndAMessageByItsTextAndOpensTheConversationAndTheThreadAtThatMessage() throws InterruptedException {
        Conversation bob = DataSource.INSTANCE.getConversation(context, 2);
        // The matching message comes first, then 30 later ones. The thread must therefore open
        // positioned at the match for it to be shown.
        DataSource.INSTANCE.insertSendingMessage(context, bob, "Lunch with Alice?", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 30; i++) DataSource.INSTANCE.insertSendingMessage(context, bob, "Later " + i, null);
        MessengerActivity activity = start();
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("alice", false);
        RecyclerView results = activity.findViewById(R.id.container).findViewById(R.id.recycler_view);
        // Up to 100 rounds of a 10ms sleep plus 100ms of looper time, until the message hit
        // appears.
        for (int i = 0; i < 100 && textShowing(results, "Lunch with Alice?") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(textShowing(results, "Lunch with Alice?"));

        ((View) textShowing(results, "Alice").getParent()).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateConversationActivity.class.getName(), opened.getComponent().getClassName());
        // The name hit opens conversation 1, the one whose title matched.
        assertEquals(1, opened.getLongExtra(CreateConversationActivity.CONVERSATION_ID, -1));

        ((View) textShowing(results, "Lunch with Alice?").getParent()).performClick();
        CreateConversationActivity thread = Robolectric.buildActivity(CreateConversationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // isShown is true only if the thread's list is positioned on the matched message rather
        // than its latest messages.
        assertTrue(textShowing(thread.findViewById(R.id.message_list), "Lunch with Alice?").isShown());
    }

    @Test
    public void backOnTheMainScreenAsksInTheExitDialogWhoseButtonLeaves() throws InterruptedException {
        // Waits until the ad SDK reports it is initialized, since the exit dialog holds a native
        // ad container.
        AdsTest.waitUntil(() -> AdDirector.isInitialized);
        MessengerActivity activity = start();
        // Back does not finish the screen; it shows ExitDialogFragment, as the isFinishing check
        // confirms.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ExitDialogFragment exit = (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitDialogFragment");
        assertFalse(activity.isFinishing());
        // The native ad's placeholder keeps its 120dp above the question and the button
        float density = context.getResources().getDisplayMetrics().density;
        // 120dp becomes pixels through the screen density. At density 2.0, for example, the
        // expected height is 240px.
        assertEquals(Math.round(120 * density), exit.adContainer.getChildAt(0).getHeight());
        // A nonzero height shows the question is still laid out beside the placeholder.
        assertTrue(exit.getView().findViewById(R.id.tv_exit_app).getHeight() > 0);

        exit.getView().findViewById(R.id.tv_exit_app).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFolderTabsShowTheUnreadConversationsAndThoseOfAFolderAddedThere() {
        // Conversation 1 is marked read, so only conversation 2 stays unread for the unread tab.
        DataSource.INSTANCE.readConversation(context, 1);
        MessengerActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView tabs = activity.findViewById(R.id.tab_recycler_view);

        textShowing(tabs, context.getString(R.string.tab_unread)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(listShows(list, "Alice"));
        assertTrue(listShows(list, "Bob"));

        // The last tab is the add tab. Its click opens a dialog whose view is the name field.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        android.app.AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(name).getView()).setText("Work");
        name.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No folder existed before, so the new folder is first in the list. Conversation 1 is
        // added to it directly.
        DataSource.INSTANCE.addConversationToFolder(context, 1, DataSource.INSTANCE.getFoldersAsList(context).get(0).getId(), false);
        textShowing(tabs, "Work").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listShows(list, "Alice"));
        assertFalse(listShows(list, "Bob"));
    }

    @Test
    public void undoAfterADeleteFromTheSelectionKeepsTheConversationAndAnArchiveMeanwhileCountsOnlyItself() {
        MessengerActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first conversation is deleted from the function list. The second is then archived
        // while that delete's undo may still be pending.
        rowShowing(list, "Alice").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) textShowing(activity.findViewById(R.id.rv_fun_list), context.getString(R.string.delete)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(listShows(list, "Alice"));

        rowShowing(list, "Bob").performLongClick();
        activity.getConversationListFragment().getAdapter().getMultiHelper().archive();
        shadowOf(Looper.getMainLooper()).idle();
        // The archive message must say one conversation was archived, so the deleted one is not
        // counted with it.
        assertNotNull(textShowing((ViewGroup) activity.getWindow().getDecorView(),
                context.getResources().getQuantityString(R.plurals.conversations_archived, 1, 1)));

        // Clicks the first undo label found anywhere in the window. The checks below expect
        // conversation 1 back in the list and still stored.
        textShowing((ViewGroup) activity.getWindow().getDecorView(), context.getString(R.string.undo)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(listShows(list, "Alice"));
        assertNotNull(DataSource.INSTANCE.getConversation(context, 1));
    }

    @Test
    public void anSmsDeliveredWhileTheListIsOpenShowsOnIt() {
        MessengerActivity activity = start();
        String hex = "00" + "04" + "0A81" + "5515325476" + "0000" + "21010100000000" + "05" + "E8329BFD06"; // "hello" from 5551234567
        byte[] pdu = new byte[hex.length() / 2];
        // Each pair of hex digits becomes one byte, so the array has half as many bytes as the
        // string has characters.
        for (int i = 0; i < pdu.length; i++) pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        // What SmsReceivedService runs for the receiver's work
        new SmsReceivedHandler(context).newSmsRecieved(new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the message is dated 2012: at the list's end
        // Idling runs the scroll and the list refresh before the row is looked for.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(listShows(list, "hello"));
    }

    @Test
    public void theDrawersArchivedEntryListsTheArchivedConversationsWhichOpenAndASwipeUnarchives() {
        // Conversation 1 is archived before the screen is built, so only it belongs to the
        // archived view.
        DataSource.INSTANCE.archiveConversation(context, 1);
        MessengerActivity activity = start();
        // Choosing the drawer's archived entry switches the same list to archived conversations.
        activity.getNavController().onNavigationItemSelected(R.id.drawer_archived);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(listShows(list, "Alice"));
        assertFalse(listShows(list, "Bob"));

        rowShowing(list, "Alice").performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getLongExtra(CreateConversationActivity.CONVERSATION_ID, -1));

        ((View) textShowing(list, context.getString(R.string.menu_unarchive)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(listShows(list, "Alice"));
        assertFalse(DataSource.INSTANCE.getConversation(context, 1).getArchive());
    }

    @Test
    public void theDrawersPrivateEntryIsHiddenAndNamedAsThePrivateBoxSettingsSay() {
        // The is_private_box flag in the app_config preferences is true here, and the entry is
        // expected to be hidden.
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("is_private_box", true).commit();
        ActivityController<MessengerActivity> controller = build(null);
        MenuItem entry = controller.get().getNavView().getMenu().findItem(R.id.drawer_private);
        assertFalse(entry.isVisible());

        context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("is_private_box", false).commit();
        // The rename setting supplies the entry's title once the flag is false.
        Settings.INSTANCE.setValue(context, context.getString(R.string.pref_private_rename), "Vault", false);
        // The restart cycle makes the screen read both settings again. entry is the same MenuItem,
        // so its new state is checked in place.
        controller.pause().stop().restart().start().resume();
        assertTrue(entry.isVisible());
        assertEquals("Vault", entry.getTitle().toString());
    }

    @Test
    public void withCategoriesOffInTheFolderManagerTheListShowsAllAndTheAddTabStillOpensTheManager() {
        MessengerActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView tabs = activity.findViewById(R.id.tab_recycler_view);
        // A Work folder is created and selected; the second conversation, not in it, disappears
        // from the list.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        android.app.AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(name).getView()).setText("Work");
        name.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        textShowing(tabs, "Work").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(listShows(list, "Bob"));

        // A long press on the add tab opens FolderManagerFragment inside the list fragment's child
        // fragment manager.
        tabs.getChildAt(tabs.getChildCount() - 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment manager = activity.getConversationListFragment().getChildFragmentManager().findFragmentByTag("FolderManagerFragment");
        // Clicking the switch turns categories off, and the manager is then closed.
        manager.requireView().findViewById(R.id.tlFolderManagerSwitch).performClick();
        manager.requireView().findViewById(R.id.ivFolderManagerClose).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With categories off, the list shows every conversation, the All tab is selected and the
        // Work tab is gone.
        assertTrue(listShows(list, "Bob"));
        assertTrue(textShowing(tabs, context.getString(R.string.tab_all)).isSelected());
        assertNull(textShowing(tabs, "Work"));
        // Even with categories off, a long press on the add tab still opens the manager.
        tabs.getChildAt(tabs.getChildCount() - 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getConversationListFragment().getChildFragmentManager().findFragmentByTag("FolderManagerFragment"));
    }
}
