/*
 * Checks that building ContactDetailActivity for a stored conversation shows an interstitial and
 * reports it to analytics as ACT_ShowInterstitial. readyInterstitial prepares an ad from a config
 * with a zero interval. clearSource removes ConfigFetchHandler's source property after each test
 * so it does not carry into later tests.
 */
package xyz.fenvaria.messenger.activity;

import static ads2.AdsTest.readyInterstitial;
import static ads2.AdsTest.waitUntil;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;
import xyz.fenvaria.messenger.shared.data.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {

    @After
    public void clearSource() {
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }

    @Test
    public void theInterstitialOnEnteringConversationSettingsIsReportedToAnalytics() throws Exception {
        Application app = (Application) readyInterstitial("{\"ads_InterstitialInterval\": 0}").getApplicationContext();
        List<String> events = new ArrayList<>();
        // The listener collects every event id the tracker sends. waitUntil then polls until the
        // interstitial's id appears.
        EventTracker.getInstance().eventListeners.add((eventId, parameters) -> events.add(eventId));
        long conversationId = DataSource.INSTANCE.createConversation("5551234567", app);

        Robolectric.buildActivity(ContactDetailActivity.class,
                new Intent(app, ContactDetailActivity.class).putExtra("conversation_id", conversationId)).setup();
        waitUntil(() -> events.contains("ACT_ShowInterstitial"));
    }
}
