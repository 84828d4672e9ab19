// Stand-in for the AppLovin MAX SDK's i_2: only what this app calls.
package com.applovin.impl;

public class i_2 {
    public static k8_2[] c() {
        return new k8_2[0];
    }
}
