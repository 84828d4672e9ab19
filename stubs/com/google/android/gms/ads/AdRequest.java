// Stand-in for Google Mobile Ads' AdRequest: what an app attaches to a load; no ad server reads it here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {}

    /** True when this device's hashed id is among the configured test device ids. */
    public boolean isTestDevice(Context context) {
        return MobileAds.getRequestConfiguration().getTestDeviceIds().contains(MobileAds.hashedDeviceId(context));
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        /** The signals string a query-based (SCAR) request carries. */
        public Builder setAdString(String adString) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
