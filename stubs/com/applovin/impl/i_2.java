// Stand-in for the AppLovin MAX SDK's internal class i_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class i_2 {
    public static k8_2[] c() {
        return new k8_2[0];
    }
}
