/*
 * Tests ScheduledMessageJob. Two scheduled messages are stored, one already due and one an hour
 * ahead. ScheduledJobRunnable is run once against the set-up service, and the test checks that
 * only the due one is sent and written to its conversation, that the other stays scheduled, and
 * that one job is left pending.
 */
package xyz.fenvaria.messenger.shared.service.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SmsManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.List;

import jobs.ScheduledJobRunnable;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.MimeType;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

@RunWith(RobolectricTestRunner.class)
public class ScheduledMessageJobTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private void schedule(String to, String text, long timestamp) {
        ScheduledMessage message = new ScheduledMessage();
        message.setTo(to);
        message.setData(text);
        message.setMimeType(MimeType.TEXT_PLAIN);
        message.setTimestamp(timestamp);
        // Only stored rows are seen by the job; nothing here schedules a job itself.
        DataSource.INSTANCE.insertScheduledMessage(context, message);
    }

    @Test
    public void dueMessageIsSentAndTheLaterOneWaits() {
        // One second in the past, so it is due when the job runs.
        schedule("5551234567", "happy birthday", System.currentTimeMillis() - 1000);
        // 3,600,000 ms is one hour ahead, so this one must wait.
        schedule("5559876543", "see you tomorrow", System.currentTimeMillis() + 3_600_000);

        ScheduledMessageJob job = Robolectric.setupService(ScheduledMessageJob.class);
        // run() is called on the test thread, so all its work is done before the assertions.
        new ScheduledJobRunnable(context, job).run();

        ShadowSmsManager shadow = shadowOf(context.getSystemService(SmsManager.class));
        assertEquals("5551234567", shadow.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("happy birthday", shadow.getLastSentTextMessageParams().getText());
        List<Message> thread = DataSource.INSTANCE.getMessages(context,
                DataSource.INSTANCE.findConversationId(context, "5551234567"));
        // The sent message is also stored as the first message of its recipient's conversation.
        assertEquals("happy birthday", thread.get(0).getData());

        List<ScheduledMessage> left = DataSource.INSTANCE.getScheduledMessages(context);
        assertEquals(1, left.size());
        // The due message was taken off the schedule; only the later one is left.
        assertEquals("see you tomorrow", left.get(0).getData());
        // One pending job remains with JobScheduler after the run, while one message is still
        // waiting.
        assertEquals(1, context.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs().size());
    }
}
