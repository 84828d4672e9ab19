// Stand-in for the AppLovin MAX SDK's internal class ge_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class ge_2 {
    public static Object z(com.applovin.impl.tl_2 a0) {
        return null;
    }
}
