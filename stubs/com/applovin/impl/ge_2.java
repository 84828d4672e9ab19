// Stand-in for the AppLovin MAX SDK's ge_2: only what this app calls.
package com.applovin.impl;

public class ge_2 {
    public static Object z(com.applovin.impl.tl_2 a0) {
        return null;
    }
}
