// Stand-in for the AppLovin MAX SDK's GoogleAdManagerMediationAdapter: only the members this app's code names.
package com.applovin.mediation.adapters;

public class GoogleAdManagerMediationAdapter {
    public Object log(java.lang.String a0) {
        return null;
    }
}
