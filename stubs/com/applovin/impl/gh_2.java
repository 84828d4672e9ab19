// Stand-in for the AppLovin MAX SDK's gh_2: only what this app calls.
package com.applovin.impl;

public class gh_2 {
    public static o2_2 d(android.os.Bundle a0) {
        return null;
    }
}
