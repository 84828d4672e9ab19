// Stand-in for the AppLovin MAX SDK's internal class b (a renamed name): only the members this app's code names.
package com.applovin.impl.mediation;

public class b {
    public static Object a(com.applovin.impl.mediation.b a0, com.applovin.impl.ie_2 a1) {
        return null;
    }
}
