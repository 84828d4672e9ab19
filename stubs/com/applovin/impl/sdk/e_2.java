// Stand-in for the AppLovin MAX SDK's e_2: only what this app calls.
package com.applovin.impl.sdk;

public class e_2 {
    public static class b {
    }
}
