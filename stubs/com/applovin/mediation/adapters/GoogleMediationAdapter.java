// Stand-in for the AppLovin MAX SDK's GoogleMediationAdapter: only the members this app's code names.
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.gms.ads.AdValue;

public class GoogleMediationAdapter {
    // The adapter's paid-event hand-offs for two ad formats; the stand-in reports no revenue.
    public static void a(GoogleMediationAdapter adapter, MaxAdapterResponseParameters parameters, String adFormat, AdValue adValue) {
    }

    public static void g(GoogleMediationAdapter adapter, MaxAdapterResponseParameters parameters, String adFormat, AdValue adValue) {
    }
}
