// Stand-in for the AppLovin MAX SDK's GoogleMediationAdapter: only what this app calls.
package com.applovin.mediation.adapters;

public class GoogleMediationAdapter {
}
