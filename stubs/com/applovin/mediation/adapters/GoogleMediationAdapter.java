// Stand-in for the AppLovin MAX SDK's GoogleMediationAdapter: only the members this app's code names.
package com.applovin.mediation.adapters;

public class GoogleMediationAdapter {
}
