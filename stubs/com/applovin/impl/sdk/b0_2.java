// Stand-in for the AppLovin MAX SDK's b0_2: only what this app calls.
package com.applovin.impl.sdk;

public class b0_2 {
    public b0_2(Object a0, android.app.Activity a1, int a2) {
    }
}
