/*
 * Robolectric tests for first launch. Fake providers registered with ShadowContentResolver play
 * the phone's SMS ("mms-sms") and contacts stores. Each URI path maps to a supplier that builds
 * that path's rows. The first test walks the path from the main screen through GetStartActivity
 * and InitialLoadActivity. It answers the default-SMS role request, then checks that the imported
 * conversation is titled with the contact's name and listed. The second test follows the TV
 * launcher entry to its setup screen. The third test recreates the import screen while the import
 * is blocked inside a query. nextStarted polls the application's queue of started activities
 * between steps.
 */
package xyz.fenvaria.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowTelephony;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The phone's providers: each path answers each query with its rows, as a phone's SMS and contacts would. */
    private static void phoneProvider(String authority, Map<String, Supplier<Cursor>> tables) {
        // After registration, the app's content resolver queries for this authority reach this
        // provider. Only query returns data; the other operations return null or 0.
        ShadowContentResolver.registerProviderInternal(authority, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Lookup is by path only. Projection, selection, arguments and sort order are
                // ignored, so every query on a path gets all its rows. A path with no entry gets a
                // null cursor.
                Supplier<Cursor> rows = tables.get(uri.getPath());
                // Calling the supplier on each query builds a new cursor each time, so closing one
                // cursor does not affect later queries on the same path.
                return rows == null ? null : rows.get();
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    /**
     * With no rows passed, the cursor has only its columns and no data. The third test relies on
     * this.
     */
    private static MatrixCursor rows(String[] columns, Object[]... rows) {
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) cursor.addRow(row);
        return cursor;
    }

    /**
     * Up to 100 rounds of a 10ms sleep plus 100ms of looper time. getNextStartedActivity removes
     * what it returns, so successive calls give the started intents in order. assertNotNull fails
     * the test if none appears.
     */
    private Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void aFreshInstallImportsThePhonesSmsAndContactsAndListsThem() throws InterruptedException {
        long date = System.currentTimeMillis() - 60_000;
        Map<String, Supplier<Cursor>> sms = new HashMap<>();
        // The message's thread_id 7 matches the conversation row's _id 7. That row's recipient_ids
        // "3" matches the canonical address row's _id "3".
        sms.put("/complete-conversations", () -> rows(new String[]{"_id", "body", "date", "read", "type", "msg_box", "m_type", "status", "thread_id"},
                new Object[]{5, "See you at noon", date, 1, Telephony.Sms.MESSAGE_TYPE_INBOX, null, null, -1, 7}));
        sms.put("/conversations", () -> rows(new String[]{"_id", "date", "message_count", "recipient_ids", "snippet", "read"},
                new Object[]{7, date, 1, "3", "See you at noon", 1}));
        sms.put("/canonical-addresses", () -> rows(new String[]{"_id", "address"}, new Object[]{"3", "+15550123"}));
        phoneProvider("mms-sms", sms);
        Map<String, Supplier<Cursor>> contacts = new HashMap<>();
        // The contact's number is written with spaces, unlike the canonical address. The title
        // assertion later still expects the two to match.
        contacts.put(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.getPath(), () -> rows(new String[]{"contact_id", "display_name", "data1", "photo_uri"},
                new Object[]{1, "Carol", "+1 555 0123", null}));
        phoneProvider(ContactsContract.AUTHORITY, contacts);

        // The test asserts that building the main screen on this fresh install starts
        // GetStartActivity.
        Robolectric.buildActivity(MessengerActivity.class).setup();
        Intent getStart = nextStarted();
        assertEquals(GetStartActivity.class.getName(), getStart.getComponent().getClassName());
        Activity first = Robolectric.buildActivity(GetStartActivity.class, getStart).setup().get();
        first.findViewById(R.id.btn).performClick();
        Intent load = nextStarted();
        assertEquals(InitialLoadActivity.class.getName(), load.getComponent().getClassName());

        Activity initialLoad = Robolectric.buildActivity(InitialLoadActivity.class, load).setup().get();
        ShadowActivity shadow = shadowOf(initialLoad);
        // The for-result record is kept so the result can be delivered later. The same start also
        // appears in the application's queue, which nextStarted reads to check its action.
        ShadowActivity.IntentForResult defaultSms = shadow.getNextStartedActivityForResult();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, nextStarted().getAction());
        // The user accepting the request is mimicked: the app becomes the default SMS package and
        // gets its permissions before RESULT_OK is delivered.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        shadow.receiveResult(defaultSms.intent, Activity.RESULT_OK, null);
        // nextStarted keeps polling while the import runs, until the main screen is started.
        Intent main = nextStarted();
        assertEquals(MessengerActivity.class.getName(), main.getComponent().getClassName());

        MessengerActivity activity = Robolectric.buildActivity(MessengerActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Conversation 7 takes the contact's name as its title.
        assertEquals("Carol", DataSource.INSTANCE.getConversation(app, 7).getTitle());
        assertTrue(shows(list, "Carol") && shows(list, "See you at noon"));
    }

    @Test
    public void theTvEntrySendsADeviceWithoutASyncAccountToTheTvSetup() throws InterruptedException {
        Intent leanback = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.getPackageName());
        // The leanback launcher intent resolves through the manifest, and its first match must be
        // MessengerTvActivity.
        assertEquals(MessengerTvActivity.class.getName(), app.getPackageManager().queryIntentActivities(leanback, 0).get(0).activityInfo.name);
        // The TV entry finishes at once after starting its setup screen.
        assertTrue(Robolectric.buildActivity(MessengerTvActivity.class, leanback).setup().get().isFinishing());
        Intent setup = nextStarted();
        assertEquals(InitialLoadTvActivity.class.getName(), setup.getComponent().getClassName());
        Activity tv = Robolectric.buildActivity(InitialLoadTvActivity.class, setup).setup().get();
        // With no sync account, the status text is tv_needs_account.
        assertEquals(app.getString(R.string.tv_needs_account), ((TextView) tv.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void theImportStillOpensTheMainScreenWhenItsScreenIsRecreatedDuringIt() throws InterruptedException {
        // The latch holds the /conversations query until the screen has been recreated.
        CountDownLatch recreated = new CountDownLatch(1);
        Map<String, Supplier<Cursor>> sms = new HashMap<>();
        // Each path returns no rows. The test checks only where the app goes next, not what was
        // imported.
        sms.put("/complete-conversations", () -> rows(new String[]{"_id", "body", "date", "read", "type", "msg_box", "m_type", "status", "thread_id"}));
        sms.put("/conversations", () -> {
            try {
                recreated.await(); // the import is still reading the phone's messages
            } catch (InterruptedException e) {
                // Supplier.get cannot throw a checked exception, so the interruption is wrapped.
                throw new IllegalStateException(e);
            }
            return rows(new String[]{"_id", "date", "message_count", "recipient_ids", "snippet", "read"});
        });
        sms.put("/canonical-addresses", () -> rows(new String[]{"_id", "address"}));
        phoneProvider("mms-sms", sms);
        phoneProvider(ContactsContract.AUTHORITY, Map.<String, Supplier<Cursor>>of(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.getPath(),
                () -> rows(new String[]{"contact_id", "display_name", "data1", "photo_uri"})));
        // The role and permissions are set before the screen is built, so the test delivers no
        // result.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);

        // The blocked query waits on the import's own thread, so recreate runs while the import is
        // midway. countDown then lets the import finish.
        Robolectric.buildActivity(InitialLoadActivity.class).setup().recreate();
        recreated.countDown();
        // The main screen must still be started even though the activity that began the import was
        // destroyed.
        assertEquals(MessengerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the string exactly
     * (case-sensitive). Visibility is not checked.
     */
    private static boolean shows(android.view.ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            android.view.View child = parent.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return true;
            if (child instanceof android.view.ViewGroup && shows((android.view.ViewGroup) child, text)) return true;
        }
        return false;
    }
}
