// Stand-in for the AppLovin MAX SDK's v9_2: only what this app calls.
package com.applovin.impl;

public class v9_2 {
    public static Object H(com.applovin.impl.v9_2 a0) {
        return null;
    }
}
