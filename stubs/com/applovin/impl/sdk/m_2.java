// Stand-in for the AppLovin MAX SDK's m_2: only what this app calls.
package com.applovin.impl.sdk;

public class m_2 {
    public static Object i(com.applovin.impl.sdk.m_2 a0) {
        return null;
    }
}
