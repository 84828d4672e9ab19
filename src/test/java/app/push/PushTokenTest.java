/*
 * Follows the Firebase Messaging token into the push_config preferences and into analytics events.
 * The test reads the token itself, waits until the Application has stored the same value, then
 * inspects the th_push_token_new event. It then offers a new token twice through
 * FirebaseTokenUpdateCheckService, moving the stored send timestamp between the two calls to step
 * outside the one-day window.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ads2.AdsTest.waitUntil;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import xyz.fenvaria.messenger.shared.service.FirebaseTokenUpdateCheckService;

/**
 * The Application hands Messaging's token to PushManager, which reports it; a changed token a day
 * later is reported again.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Test
    public void theTokenIsKeptAndReportedAtTheStartAndAChangedOneADayLater() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AtomicReference<String> token = new AtomicReference<>();
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token::set);
        SharedPreferences push = app.getSharedPreferences("push_config", Context.MODE_PRIVATE);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        // Polls because the token arrives through an asynchronous task. The condition holds only
        // once the stored token equals the one Messaging returned.
        waitUntil(() -> token.get() != null && token.get().equals(push.getString("firebase_token", null)));
        FirebaseAnalytics.Event added = analytics.getLoggedEvents().stream().filter(e -> e.name.equals("th_push_token_new")).findFirst().get();
        // The event carries the token split between data_0 and data_1, so joining the two must
        // give back the whole token.
        assertEquals(token.get(), added.params.getString("data_0") + added.params.getString("data_1"));
        assertEquals("false", added.params.getString("is_pro"));

        // Within the day a new token is kept back; a day on it goes out
        FirebaseTokenUpdateCheckService.updateToken("refreshed-token");
        assertEquals(token.get(), push.getString("firebase_token", null));
        // Moving the last-send time 86,400,000 ms (24 hours) back puts the next update outside the
        // window. commit() writes synchronously, so the service sees the new time at once.
        push.edit().putLong("send_update_token_timestamp", System.currentTimeMillis() - 86_400_000L).commit();
        FirebaseTokenUpdateCheckService.updateToken("refreshed-token");
        assertEquals("refreshed-token", push.getString("firebase_token", null));
        // Reads only data_0 from each update event, and the assertion expects the new token there.
        List<String> updates = analytics.getLoggedEvents().stream().filter(e -> e.name.equals("th_push_token_update"))
                .map(e -> e.params.getString("data_0")).collect(Collectors.toList());
        assertTrue(updates.toString(), updates.contains("refreshed-token"));
    }
}
