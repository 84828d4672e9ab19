// Stand-in for the AppLovin MAX SDK's internal class o_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk;

public class o_2 {
    public static void b(com.applovin.impl.sdk.o_2 a0, java.lang.Long a1) {
    }
}
