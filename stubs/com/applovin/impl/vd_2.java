// Stand-in for the AppLovin MAX SDK's vd_2: only what this app calls.
package com.applovin.impl;

public class vd_2 {
    public static o2_2 b(android.os.Bundle a0) {
        return null;
    }
}
