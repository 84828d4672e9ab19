// Stand-in for the AppLovin MAX SDK's internal class m_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk;

public class m_2 {
    public static void i(com.applovin.impl.sdk.m_2 a0) {
    }
}
