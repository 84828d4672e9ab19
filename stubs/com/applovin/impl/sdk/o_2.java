// Stand-in for the AppLovin MAX SDK's o_2: only what this app calls.
package com.applovin.impl.sdk;

public class o_2 {
    public static Object b(com.applovin.impl.sdk.o_2 a0, java.lang.Long a1) {
        return null;
    }
}
