// Stand-in for the AppLovin MAX SDK's ue_2: only what this app calls.
package com.applovin.impl;

public class ue_2 {
    public static Object d(com.applovin.impl.ue_2 a0) {
        return null;
    }
}
