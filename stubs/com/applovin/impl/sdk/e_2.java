// Stand-in for the AppLovin MAX SDK's internal class e_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk;

public class e_2 {
    public static class b {
    }
}
