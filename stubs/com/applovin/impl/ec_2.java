// Stand-in for the AppLovin MAX SDK's internal class ec_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class ec_2 {
    public interface a_2 {
        void a(lb ad, dc_2 info);
    }
}
