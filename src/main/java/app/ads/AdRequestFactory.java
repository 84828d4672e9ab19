/*
 * Builds AdMob ad requests from an AdConfig. createBuilder sets the configured request agent and
 * attaches a fixed AdMob network-extras bundle, and buildRequest puts the given ad string on that
 * builder and builds it.
 */
package app.ads;

import android.os.Bundle;

import app.adconfig.AdConfig;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {

    public AdConfig config;

    public AdRequestFactory(AdConfig config) {
        this.config = config;
    }

    public AdRequest buildRequest(String adString) {
        return createBuilder()
                .setAdString(adString)
                .build();
    }

    public AdRequest.Builder createBuilder() {
        // Reads config on every call, so the public config field must be non-null by then or this
        // throws NullPointerException.
        AdRequest.Builder builder =
                new AdRequest.Builder().setRequestAgent(this.config.requestAgent);
        Bundle extras = new Bundle();
        extras.putString("query_info_type", "requester_type_5");
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
    }
}
