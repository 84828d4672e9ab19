// Stand-in for the AppLovin MAX SDK's internal class ue_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class ue_2 {
    public static void d(com.applovin.impl.ue_2 a0) {
    }
}
