// Stand-in for the AppLovin MAX SDK's internal class l1_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class l1_2 {
    public static o2_2 b(android.os.Bundle a0) {
        return null;
    }
}
