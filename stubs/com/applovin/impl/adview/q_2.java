// Stand-in for the AppLovin MAX SDK's q_2: only what this app calls.
package com.applovin.impl.adview;

public class q_2 {
    public static Object l;
}
