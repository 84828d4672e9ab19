// Stand-in for the AppLovin MAX SDK's ByteDanceMediationAdapter: only the members this app's code names.
package com.applovin.mediation.adapters;

public class ByteDanceMediationAdapter {
    public Object log(java.lang.String a0) {
        return null;
    }
}
