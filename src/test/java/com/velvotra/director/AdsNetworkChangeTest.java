package com.velvotra.director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.velvotra.core.AdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.remoteconfig.RefreshTask;
import app.remoteconfig.RemoteConfigManager;
import xyz.fenvaria.messenger.MessengerApplication;

/** The Application's ad set-up is done again when the network changes: a VPN user then gets remote config's VPN unit ids. */
@RunWith(RobolectricTestRunner.class)
public class AdsNetworkChangeTest {

    @After
    public void clearSource() {
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }

    @Test
    public void aNetworkChangeToAVpnBringsTheVpnUnitIds() throws Exception {
        File source = File.createTempFile("frc", ".json");
        source.deleteOnExit();
        Files.write(source.toPath(), ("{\"ads_VpnUserSpecificUnitIdsEnabled\": true,"
                + " \"ads_VpnUserUnitIds\": {\"mediation\": \"admob\", \"interstitial\": \"vpn-interstitial\"}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(ConfigFetchHandler.SOURCE_PROPERTY, source.getPath());
        MessengerApplication app = ApplicationProvider.getApplicationContext();
        waitUntil(() -> AdDirector.isInitialized);
        // The values come with the Application's next remote config refresh
        RefreshTask refresh = app.getRemoteConfigRefresh();
        refresh.cancel();
        refresh.run();
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        waitUntil(() -> config.getBoolean(config.buildKey("ads", "VpnUserSpecificUnitIdsEnabled"), false));
        assertNotEquals("vpn-interstitial", AdManager.getInstance().adsConfig.interstitialAdUnitId);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("vpn-interstitial", AdManager.getInstance().adsConfig.interstitialAdUnitId);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
