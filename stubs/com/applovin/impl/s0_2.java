// Stand-in for the AppLovin MAX SDK's s0_2: only what this app calls.
package com.applovin.impl;

public class s0_2 {
    public static class a_2 {
    }
}
