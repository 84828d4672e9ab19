// Stand-in for the AppLovin MAX SDK's o8_2: only what this app calls.
package com.applovin.impl;

public interface o8_2 {
    k8_2[] a();
}
