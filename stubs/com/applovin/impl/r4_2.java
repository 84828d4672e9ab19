// Stand-in for the AppLovin MAX SDK's r4_2: only what this app calls.
package com.applovin.impl;

public interface r4_2 {
    void accept(Object obj);
}
