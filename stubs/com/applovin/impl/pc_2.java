// Stand-in for the AppLovin MAX SDK's internal class pc_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class pc_2 {
    public static void d(java.lang.String a0, java.lang.String a1) {
    }
}
