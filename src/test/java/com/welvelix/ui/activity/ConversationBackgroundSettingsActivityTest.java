/*
 * Gives one conversation a red colour background, opens the background settings screen for it and
 * taps "use for all", then polls until a second conversation, which had no background of its own,
 * reports the same colours.
 */
package com.welvelix.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.welvelix.message.common.model.ConversationBackgroundInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import utils.DisplayUtils;
import xyz.fenvaria.messenger.shared.data.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ConversationBackgroundSettingsActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void useForAllConversationsGivesThisBackgroundToConversationsWithoutTheirOwn() throws InterruptedException {
        DataSource data = DataSource.INSTANCE;
        // Two conversations are created, and only the chosen one receives a stored background as
        // JSON.
        long chosen = data.createConversation("5551234567", context);
        long other = data.createConversation("5559876543", context);
        data.updateConversationBackgroundInfo(context, chosen, "{\"type\":\"color\",\"colors\":[\"#FF0000\"],\"updatedTime\":1}");
        // The "conversation_id" extra points the screen at the chosen conversation.
        ConversationBackgroundSettingsActivity activity = Robolectric.buildActivity(ConversationBackgroundSettingsActivity.class,
                new Intent(context, ConversationBackgroundSettingsActivity.class).putExtra("conversation_id", chosen)).setup().get();

        activity.getBinding().tvConversationBackgroundSettingsAll.performClick();

        ConversationBackgroundInfo shown = null;
        // The other conversation's background is read again on each of up to 200 rounds of 50 ms
        // looper time plus a 10 ms sleep; null means the change has not landed yet.
        for (int i = 0; i < 200 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            shown = DisplayUtils.getConversationBackgroundInfo(context, data.getConversation(context, other));
        }
        assertNotNull(shown);
        // The copied background keeps the single colour "#FF0000".
        assertArrayEquals(new String[]{"#FF0000"}, shown.getColors());
    }
}
