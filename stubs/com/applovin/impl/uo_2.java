// Stand-in for the AppLovin MAX SDK's uo_2: only what this app calls.
package com.applovin.impl;

public class uo_2 {
    public static o2_2 c(android.os.Bundle a0) {
        return null;
    }
}
