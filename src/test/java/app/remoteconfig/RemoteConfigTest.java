/*
 * Feeds remote config from a JSON source file and checks that its values reach their readers. A
 * fresh RemoteConfigInitializer start fetches the file. The test then reads a time value, a
 * missing key's default and the parsed unit ids. Finally it fires the Application's scheduled
 * refresh, expecting the key listed in com_SendEventKeys to be logged as an event.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ads2.AdsTest.useSource;
import static ads2.AdsTest.waitUntil;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.EventTracker;
import app.callback.AdsUnitIdsConfig;
import xyz.fenvaria.messenger.MessengerApplication;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void valuesOfTheSourceFileReachTheirReadersAndARefreshSendsTheConfiguredEvents() throws Exception {
        // ads_UnitIds is read back later through buildKey("ads", "UnitIds"), so keys in the file
        // are written as prefix_Name.
        useSource("{\"app_LandingWaitMaxTime\": \"2s\","
                + " \"ads_UnitIds\": {\"mediation\": \"admob\", \"interstitial\": \"ca-app-pub-1/2\"},"
                + " \"com_SendEventKeys\": [\"app_Greeting\"], \"app_Greeting\": \"hello\"}");
        Application app = ApplicationProvider.getApplicationContext();
        EventTracker.getInstance().init(app);
        RemoteConfigManager config = RemoteConfigManager.getInstance();

        // The Application started remote config before the file was named: this start's fetch brings its values
        new RemoteConfigInitializer(null).initialize(app, new RemoteConfigSetup(config, new ConfigSettings(), null));
        // "2s" reads back as 2000 ms. Until the fetch lands the key reads as the 1000 ms default,
        // so the wait ends only once the file's values are active.
        waitUntil(() -> config.initialized && config.getTime(config.getParameter("app_LandingWaitMaxTime"), 1000L) == 2000L);

        // LandingActivity's wait: a time from the file, and the default when the key is absent
        assertEquals(2000L, config.getTime(config.getParameter("app_LandingWaitMaxTime"), 1000L));
        // The key is absent from the file, so the given default, 3000, comes back.
        assertEquals(3000L, config.getTime(config.getParameter("app_NotificationAppOpenDuration"), 3000L));
        AdsUnitIdsConfig unitIds = AdsUnitIdsConfig.parse(config.getRawJsonObject(config.buildKey("ads", "UnitIds"), null));
        assertEquals("admob", unitIds.mediation);
        assertEquals("ca-app-pub-1/2", unitIds.interstitial);
        // The JSON object has no rewarded entry, so that field parses to null.
        assertNull(unitIds.rewarded);

        // The refresh the Application scheduled fires
        Thread.sleep(5);
        RefreshTask refresh = ((MessengerApplication) app).getRemoteConfigRefresh();
        // cancel() must return true, which shows the scheduled refresh had not fired yet. The test
        // then runs it directly.
        assertTrue(refresh.cancel());
        refresh.run();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        // The event name joins the key and its value with a dash: app_Greeting with hello gives
        // app_Greeting-hello.
        waitUntil(() -> analytics.getLoggedEvents().stream().anyMatch(e -> e.name.equals("app_Greeting-hello")));
        // Unsets the source so that later tests do not read this file.
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }
}
