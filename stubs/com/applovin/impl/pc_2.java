// Stand-in for the AppLovin MAX SDK's pc_2: only what this app calls.
package com.applovin.impl;

public class pc_2 {
    public static Object d(java.lang.String a0, java.lang.String a1) {
        return null;
    }
}
