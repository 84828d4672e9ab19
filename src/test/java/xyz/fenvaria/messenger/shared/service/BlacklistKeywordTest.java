/*
 * Tests blocking through the blacklist, in two ways. The first test adds a keyword through the
 * blacklist settings screen and its two dialogs, then delivers an SMS PDU through
 * SmsReceivedReceiver and SmsReceivedService and checks that the conversation is blocked and
 * nothing is notified. The second test blocks a conversation, opens the blocked list from the main
 * activity's drawer, and checks the list layout.
 */
package xyz.fenvaria.messenger.shared.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.provider.Telephony;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.BlacklistActivity;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.api.implementation.Account;
import xyz.fenvaria.messenger.activity.SettingsActivity;
import xyz.fenvaria.messenger.fragment.settings.BlacklistSettingFragment;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.shared.receiver.SmsReceivedReceiver;

@RunWith(RobolectricTestRunner.class)
public class BlacklistKeywordTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** An SMS-DELIVER PDU from the national number 5551234567 saying "hello". */
    private static Intent smsDeliver() {
        String hex = "00" + "04" + "0A81" + "5515325476" + "0000" + "21010100000000" + "05" + "E8329BFD06";
        // Two hex characters make one byte, so the array is half the string's length.
        byte[] pdu = new byte[hex.length() / 2];
        // Each pair is parsed in base 16 and narrowed to a byte: "FF" parses as 255 and becomes
        // -1, so values above 127 still fit.
        for (int i = 0; i < pdu.length; i++) pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        // The PDUs go in the "pdus" extra and the encoding in the "format" extra, the extras an
        // SMS_DELIVER broadcast carries.
        return new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION).putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp");
    }

    private static void idle() {
        // Runs whatever the click handlers queued on the main looper, such as showing a dialog
        // fragment, before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keywordAddedInTheBlacklistScreenBlocksTheNextMatchingSms() {
        SettingsActivity.startBlacklistSettings(context);
        // startBlacklistSettings only starts an activity, so the test takes that intent and builds
        // SettingsActivity from it.
        Intent started = shadowOf((android.app.Application) context).getNextStartedActivity();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        // The settings fragment is found through the framework fragment manager, while the dialogs
        // below are in the support fragment manager.
        BlacklistSettingFragment settings = (BlacklistSettingFragment) activity.getFragmentManager().findFragmentById(R.id.settings_content);
        Preference keywords = settings.findPreference(activity.getString(R.string.pref_blacklist_keywords));
        // The listener is called directly instead of clicking a preference row.
        keywords.getOnPreferenceClickListener().onPreferenceClick(keywords);
        idle();

        // The dialogs are found by their tags, so these strings must match the tags the app shows
        // them with.
        DialogFragment list = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BlacklistContactFragment");
        list.requireView().findViewById(R.id.iv_add).performClick();
        idle();
        DialogFragment input = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InputNumberDialog");
        ((EditText) input.requireView().findViewById(R.id.et_input)).setText("Hello");
        input.requireView().findViewById(R.id.tv_ok).performClick();
        idle();

        Intent sms = smsDeliver();
        // The receiver is called and then the service's work is run directly, so the SMS is fully
        // handled before the assertions.
        new SmsReceivedReceiver().onReceive(context, sms);
        Robolectric.setupService(SmsReceivedService.class).onHandleWork(sms);

        // A match stores the message but marks its conversation blocked instead of dropping it.
        assertTrue(DataSource.INSTANCE.getConversationByPhoneNumber(context, "5551234567").getBlocked());
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void theDrawersBlockedScreenShowsTheBlockedConversationsRows() {
        Message message = new Message();
        message.setData("hello");
        message.setMimeType("text/plain");
        message.setTimestamp(1000L);
        // insertMessage returns the conversation id, which is blocked at once.
        DataSource.INSTANCE.blockConversation(context, DataSource.INSTANCE.insertMessage(message, "5551234567", context));
        // Marks the account as primary before MessengerActivity is set up.
        Account.INSTANCE.setPrimary(true);
        MessengerActivity main = Robolectric.buildActivity(MessengerActivity.class).setup().get();
        idle();
        // Picking the drawer item starts the blocked-list activity; the test builds it from the
        // started intent.
        main.getNavController().onNavigationItemSelected(R.id.drawer_mute_contacts);
        idle();
        BlacklistActivity blocked = Robolectric.buildActivity(BlacklistActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();

        RecyclerView list = blocked.findViewById(R.id.recycler_view);
        // The last laid-out row must end within the list's height, so it is not cut off. With no
        // rows, getChildAt(-1) is null and the test fails.
        assertTrue(list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight());
    }
}
