// Stand-in for the AppLovin MAX SDK's i_2: only what this app calls.
package com.applovin.impl.sdk;

public class i_2 {
    public static Object a(com.applovin.impl.sdk.i_2 a0, android.app.Activity a1) {
        return null;
    }
}
