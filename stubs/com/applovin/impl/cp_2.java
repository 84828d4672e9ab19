// Stand-in for the AppLovin MAX SDK's cp_2: only what this app calls.
package com.applovin.impl;

public class cp_2 {
    public static k8_2[] e() {
        return new k8_2[0];
    }
}
