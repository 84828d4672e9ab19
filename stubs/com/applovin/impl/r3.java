// Stand-in for the AppLovin MAX SDK's r3: only what this app calls.
package com.applovin.impl;

public class r3 {
    public static o2_2 b(android.os.Bundle a0) {
        return null;
    }
}
