// Stand-in for the AppLovin MAX SDK's internal class j2_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class j2_2 {
    public static void j(com.applovin.impl.j2_2 a0) {
    }
}
