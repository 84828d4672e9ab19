/*
 * Reacts to connectivity broadcasts by refreshing the ad unit configuration once a network is up.
 * It ignores other actions, reads the active network, and acts only when the network is connected
 * or connecting. A refresh happens only if the mediation was recorded at startup, the newly read
 * config uses that same mediation, and the resulting AdsConfig differs from the one AdManager
 * currently holds. Otherwise it just logs why it stopped.
 */
package com.velvotra.director;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ads3.AdsConfig;

import app.callback.AdsUnitIdsConfig;

import app.log.Logger2;

import com.velvotra.core.AdManager;

public class AdsNetworkChangeReceiver extends BroadcastReceiver {

    public static final Logger2 LOG = new Logger2("AdsNetworkChangeReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action, including a null one, is logged and ignored.
        if (action == null || !action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            LOG.error("Unknown action: " + action, null);
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        // getActiveNetworkInfo throws SecurityException when the network state permission is not
        // granted; that case is logged and then handled like having no network.
        try {
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
        } catch (SecurityException e) {
            LOG.error(null, e);
        }
        if (activeNetwork == null) {
            LOG.info("ActiveNetwork info is null, Network Is Not Available");
            return;
        }

        if (activeNetwork.isConnectedOrConnecting()) {
            LOG.info("Network Available");
            // Refresh ad unit ids, only when the mediation is unchanged
            if (AdDirector.initMediation == null) {
                AdDirector.logger.error("refreshAdUnitIds, sInitMediation is null, cancel refresh", null);
            } else {
                AdsUnitIdsConfig adsUnitIdsConfig = AdDirector.getAdsUnitIdsConfig(context);
                // A null mediation counts as AdMob, as at startup.
                if (!AdDirector.initMediation.equals(adsUnitIdsConfig.mediationOrAdmob())) {
                    // A config that names a different mediation is not applied here; only the unit
                    // ids under the current mediation are refreshed.
                    AdDirector.logger.error("refreshAdUnitIds, mediation not equals with the init one, cancel refresh. InitMediation: "
                            + AdDirector.initMediation + ", To be changed mediation:" + adsUnitIdsConfig.mediation, null);
                } else {
                    AdsConfig adsConfig = AdDirector.toAdsConfig(adsUnitIdsConfig);
                    // Comparing with equals avoids pushing an identical config to AdManager on
                    // every connectivity change.
                    if (adsConfig.equals(AdManager.getInstance().adsConfig)) {
                        AdDirector.logger.info("refreshAdUnitIds, new ads config equals with the old one, no need to refresh");
                    } else {
                        AdDirector.logger.info("refreshAdUnitIds, adsUnitIdsConfig:" + adsUnitIdsConfig);
                        AdManager.getInstance().updateAdsConfig(adsConfig);
                    }
                }
            }
        } else {
            LOG.info("Network Is Not Connected");
        }
    }
}
