// Stand-in for the AppLovin MAX SDK's oo_2: only what this app calls.
package com.applovin.impl;

public class oo_2 {
    public static o2_2 b(android.os.Bundle a0) {
        return null;
    }
}
