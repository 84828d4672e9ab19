// Stand-in for the AppLovin MAX SDK's b5_2: only what this app calls.
package com.applovin.impl;

public class b5_2 {
    public static o2_2 b(android.os.Bundle a0) {
        return null;
    }
}
