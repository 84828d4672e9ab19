// Stand-in for the AppLovin MAX SDK's internal class cp_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class cp_2 {
    public static k8_2[] e() {
        return new k8_2[0];
    }
}
