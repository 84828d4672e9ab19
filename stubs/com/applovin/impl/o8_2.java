// Stand-in for the AppLovin MAX SDK's internal class o8_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public interface o8_2 {
    k8_2[] a();
}
