// Stand-in for the AppLovin MAX SDK's internal class r3 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class r3 {
    public static o2_2 b(android.os.Bundle a0) {
        return null;
    }
}
