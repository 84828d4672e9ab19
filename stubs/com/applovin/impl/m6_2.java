// Stand-in for the AppLovin MAX SDK's m6_2: only what this app calls.
package com.applovin.impl;

public class m6_2 {
    public static final o2_2.a_2 f = bundle -> null;
}
