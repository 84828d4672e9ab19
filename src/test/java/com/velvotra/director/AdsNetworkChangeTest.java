/*
 * Checks that a connectivity change redoes the ad set-up with VPN-specific unit ids. Remote config
 * first enables them and supplies a VPN interstitial id, and the test confirms the current id
 * differs. It then makes the active network report a VPN transport, broadcasts CONNECTIVITY_ACTION
 * and expects the interstitial id to switch.
 */
package com.velvotra.director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static ads2.AdsTest.refreshAdsConfig;
import static ads2.AdsTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.velvotra.core.AdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.remoteconfig.RemoteConfigManager;
import xyz.fenvaria.messenger.MessengerApplication;

/** The Application's ad set-up is done again when the network changes: a VPN user then gets remote config's VPN unit ids. */
@RunWith(RobolectricTestRunner.class)
public class AdsNetworkChangeTest {

    /**
     * Removes the source file property so that later tests do not read these values.
     */
    @After
    public void clearSource() {
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }

    @Test
    public void aNetworkChangeToAVpnBringsTheVpnUnitIds() throws Exception {
        // The values come with the Application's next remote config refresh
        MessengerApplication app = refreshAdsConfig("{\"ads_VpnUserSpecificUnitIdsEnabled\": true,"
                + " \"ads_VpnUserUnitIds\": {\"mediation\": \"admob\", \"interstitial\": \"vpn-interstitial\"}}");
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        // The refresh arrives asynchronously, so the test waits for its flag to read true.
        waitUntil(() -> config.getBoolean(config.buildKey("ads", "VpnUserSpecificUnitIdsEnabled"), false));
        // The VPN id must not be in use before the network change, or the final assertion would
        // prove nothing.
        assertNotEquals("vpn-interstitial", AdManager.getInstance().adsConfig.interstitialAdUnitId);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds capabilities with the VPN transport and attaches them to the currently active
        // network.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        // Changing the shadowed capabilities sends no broadcast by itself, so the test sends
        // CONNECTIVITY_ACTION directly.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast and runs the set-up it triggers on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("vpn-interstitial", AdManager.getInstance().adsConfig.interstitialAdUnitId);
    }
}
