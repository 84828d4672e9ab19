// Stand-in for the AppLovin MAX SDK's ByteDanceMediationAdapter: only what this app calls.
package com.applovin.mediation.adapters;

public class ByteDanceMediationAdapter {
    public Object log(java.lang.String a0) {
        return null;
    }
}
