// Stand-in for the AppLovin MAX SDK's td_2: only what this app calls.
package com.applovin.impl;

public class td_2 {
    public static o2_2 b(android.os.Bundle a0) {
        return null;
    }

    public static final o2_2.a_2 d_2 = bundle -> null;
}
