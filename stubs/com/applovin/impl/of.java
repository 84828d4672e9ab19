// Stand-in for the AppLovin MAX SDK's of: only what this app calls.
package com.applovin.impl;

public class of {
    public static k8_2[] e() {
        return new k8_2[0];
    }
}
