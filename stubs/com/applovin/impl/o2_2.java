// Stand-in for the AppLovin MAX SDK's o2_2: only what this app calls.
package com.applovin.impl;

public class o2_2 {
    public interface a_2 {
        default o2_2 b(android.os.Bundle bundle) {
            return a(bundle);
        }

        o2_2 a(android.os.Bundle bundle);
    }
}
