// Stand-in for the AppLovin MAX SDK's u_2: only what this app calls.
package com.applovin.impl;

public class u_2 {
    public static o2_2 b(android.os.Bundle a0) {
        return null;
    }
}
