package xyz.fenvaria.messenger.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.NoLimitMessageListActivity;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.MimeType;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

/** The thread's clock opens its scheduled message: a new time is kept, delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledMessageEditTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private View openThreadsScheduledMessage(Activity thread) {
        thread.findViewById(R.id.scheduled).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.ll_time_container);
    }

    @Test
    public void newTimeIsKeptAndDeleteRemovesIt() {
        long conversationId = DataSource.INSTANCE.createConversation("5551234567", context);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 0);
        ScheduledMessage message = new ScheduledMessage();
        message.setTo("5551234567");
        message.setData("happy birthday");
        message.setMimeType(MimeType.TEXT_PLAIN);
        message.setTimestamp(tomorrow.getTimeInMillis());
        DataSource.INSTANCE.insertScheduledMessage(context, message);

        Activity host = Robolectric.setupActivity(Activity.class);
        NoLimitMessageListActivity.Companion.start(host, conversationId);
        Activity thread = Robolectric.buildActivity(NoLimitMessageListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, thread.findViewById(R.id.scheduled).getVisibility());

        View editor = openThreadsScheduledMessage(thread);
        editor.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(15, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.getRootView().findViewById(R.id.ok).performClick();
        tomorrow.set(Calendar.HOUR_OF_DAY, 15);
        tomorrow.set(Calendar.MINUTE, 30);
        assertEquals(tomorrow.getTimeInMillis() / 60000,
                DataSource.INSTANCE.getScheduledMessages(context).get(0).getTimestamp() / 60000);

        openThreadsScheduledMessage(thread).getRootView().findViewById(R.id.delete).performClick();
        assertTrue(DataSource.INSTANCE.getScheduledMessages(context).isEmpty());
        assertEquals(View.GONE, thread.findViewById(R.id.scheduled).getVisibility());
    }
}
