// Stand-in for the AppLovin MAX SDK's fo_2: only what this app calls.
package com.applovin.impl;

public class fo_2 {
    public static final o2_2.a_2 b = bundle -> null;
}
