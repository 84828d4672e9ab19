// Stand-in for the AppLovin MAX SDK's internal class uo_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class uo_2 {
    public static o2_2 c(android.os.Bundle a0) {
        return null;
    }
}
