// Stand-in for the AppLovin MAX SDK's internal class r4_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public interface r4_2 {
    void accept(Object obj);
}
