// Stand-in for the AppLovin MAX SDK's internal class of (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class of {
    public static k8_2[] e() {
        return new k8_2[0];
    }
}
