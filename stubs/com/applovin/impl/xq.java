// Stand-in for the AppLovin MAX SDK's xq: only what this app calls.
package com.applovin.impl;

public class xq {
    public static o2_2 b(android.os.Bundle a0) {
        return null;
    }
}
