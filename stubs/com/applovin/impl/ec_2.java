// Stand-in for the AppLovin MAX SDK's ec_2: only what this app calls.
package com.applovin.impl;

public class ec_2 {
    public interface a_2 {
        void a(lb ad, dc_2 info);
    }
}
