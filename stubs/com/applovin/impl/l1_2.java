// Stand-in for the AppLovin MAX SDK's l1_2: only what this app calls.
package com.applovin.impl;

public class l1_2 {
    public static o2_2 b(android.os.Bundle a0) {
        return null;
    }
}
