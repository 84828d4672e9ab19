// Stand-in for the AppLovin MAX SDK's AppLovinSdkConfiguration: the configuration a server would send; none is received here.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    // No server answer, so no country is known
    public String getCountryCode() {
        return "";
    }
}
