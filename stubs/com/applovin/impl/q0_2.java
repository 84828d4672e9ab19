// Stand-in for the AppLovin MAX SDK's q0_2: only what this app calls.
package com.applovin.impl;

public class q0_2 {
    public static k8_2[] e() {
        return new k8_2[0];
    }
}
