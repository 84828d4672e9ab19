// Stand-in for the AppLovin MAX SDK's internal class v9_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class v9_2 {
    public static void H(com.applovin.impl.v9_2 a0) {
    }
}
