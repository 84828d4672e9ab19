// Stand-in for the AppLovin MAX SDK's internal class o2_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class o2_2 {
    public interface a_2 {
        default o2_2 b(android.os.Bundle bundle) {
            return a(bundle);
        }

        o2_2 a(android.os.Bundle bundle);
    }
}
