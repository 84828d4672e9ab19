/*
 * Checks the clock icon in an open message thread against the scheduled message behind it.
 * openThreadWithMessageScheduledAt creates a conversation for one number, stores a scheduled text
 * for that number and launches the thread through its start helper, asserting that the clock
 * shows. openThreadsScheduledMessage taps the clock and returns the time row of the dialog that
 * opens. One test edits the time and then the date, saves, and deletes the message. The other runs
 * the scheduling job directly and expects the clock to hide.
 */
package xyz.fenvaria.messenger.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import jobs.ScheduledJobRunnable;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.NoLimitMessageListActivity;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.MimeType;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;
import xyz.fenvaria.messenger.shared.service.jobs.ScheduledMessageJob;

/** The thread's clock opens its scheduled message: a new time and date are kept, delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledMessageEditTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private View openThreadsScheduledMessage(Activity thread) {
        thread.findViewById(R.id.scheduled).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, here the one the
        // clock opened.
        return ShadowDialog.getLatestDialog().findViewById(R.id.ll_time_container);
    }

    /**
     * Package-private and static so ScheduledMessagesFragmentTest can reuse it; the number matches
     * the one the threads here are created for.
     */
    static void schedule(Context context, String text, long timestamp) {
        ScheduledMessage message = new ScheduledMessage();
        message.setTo("5551234567");
        message.setData(text);
        message.setMimeType(MimeType.TEXT_PLAIN);
        message.setTimestamp(timestamp);
        DataSource.INSTANCE.insertScheduledMessage(context, message);
    }

    /** Opens the thread of 5551234567 with a message scheduled for then: its clock shows. */
    private Activity openThreadWithMessageScheduledAt(long timestamp) {
        long conversationId = DataSource.INSTANCE.createConversation("5551234567", context);
        schedule(context, "happy birthday", timestamp);
        Activity host = Robolectric.setupActivity(Activity.class);
        // start only asks the host to launch the thread; the intent it records is taken from the
        // host's shadow and used to build the real activity.
        NoLimitMessageListActivity.Companion.start(host, conversationId);
        Activity thread = Robolectric.buildActivity(NoLimitMessageListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, thread.findViewById(R.id.scheduled).getVisibility());
        return thread;
    }

    @Test
    public void newTimeIsKeptAndDeleteRemovesIt() {
        // Tomorrow at 10:00, still carrying the current seconds and milliseconds; those are why
        // the results are compared in whole minutes.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 0);
        Activity thread = openThreadWithMessageScheduledAt(tomorrow.getTimeInMillis());

        View editor = openThreadsScheduledMessage(thread);
        editor.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 15:30 replaces the 10:00 set above.
        picker.updateTime(15, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // a date chosen after the time keeps the time
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The date row and the ok button belong to the same dialog as the time row, so they are
        // reached through its root view.
        editor.getRootView().findViewById(R.id.ll_date_container).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are 0-based, and DatePickerDialog takes them the same way, so MONTH is
        // passed as is.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.getRootView().findViewById(R.id.ok).performClick();
        // The expected result is the later date with the picked 15:30 kept; for example, if today
        // is the 5th, the 7th at 15:30.
        tomorrow.set(Calendar.HOUR_OF_DAY, 15);
        tomorrow.set(Calendar.MINUTE, 30);
        // Dividing by 60000 gives minutes since the epoch, so a difference only in seconds or
        // milliseconds does not fail the check.
        assertEquals(tomorrow.getTimeInMillis() / 60000,
                DataSource.INSTANCE.getScheduledMessages(context).get(0).getTimestamp() / 60000);

        // Opens the dialog again from the clock and presses delete in it.
        openThreadsScheduledMessage(thread).getRootView().findViewById(R.id.delete).performClick();
        assertTrue(DataSource.INSTANCE.getScheduledMessages(context).isEmpty());
        assertEquals(View.GONE, thread.findViewById(R.id.scheduled).getVisibility());
    }

    @Test
    public void theClockHidesOnceTheJobSentTheLastScheduledMessage() {
        // One second in the past, so the message is already due when the job runs.
        Activity thread = openThreadWithMessageScheduledAt(System.currentTimeMillis() - 1000);
        // The job's runnable runs synchronously on the test thread, with a service built by
        // Robolectric, instead of waiting for it to be scheduled.
        new ScheduledJobRunnable(context, Robolectric.setupService(ScheduledMessageJob.class)).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, thread.findViewById(R.id.scheduled).getVisibility());
    }
}
