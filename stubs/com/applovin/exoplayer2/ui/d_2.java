// Stand-in for the AppLovin MAX SDK's d_2: only what this app calls.
package com.applovin.exoplayer2.ui;

public class d_2 {
    public static Object u(com.applovin.exoplayer2.ui.d_2 a0) {
        return null;
    }
}
