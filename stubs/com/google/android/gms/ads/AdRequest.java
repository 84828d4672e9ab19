// Stand-in for Google Mobile Ads' AdRequest: the extras and agent an app attaches to a load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<String, Bundle> networkExtras;
    private final String requestAgent;

    AdRequest(Builder builder) {
        this.networkExtras = builder.networkExtras;
        this.requestAgent = builder.requestAgent;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass.getName());
    }

    public String getRequestAgent() { return requestAgent; }

    /** True when this device's hashed id is among the configured test device ids. */
    public boolean isTestDevice(Context context) {
        return MobileAds.getRequestConfiguration().getTestDeviceIds().contains(MobileAds.hashedDeviceId(context));
    }

    public static class Builder {
        final Map<String, Bundle> networkExtras = new HashMap<>();
        String requestAgent;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
