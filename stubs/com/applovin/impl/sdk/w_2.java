// Stand-in for the AppLovin MAX SDK's w_2: only what this app calls.
package com.applovin.impl.sdk;

public class w_2 {
    public w_2(Object a0, int a1, int a2) {
    }
}
