// Stand-in for the AppLovin MAX SDK's j2_2: only what this app calls.
package com.applovin.impl;

public class j2_2 {
    public static Object j(com.applovin.impl.j2_2 a0) {
        return null;
    }
}
