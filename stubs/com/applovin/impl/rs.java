// Stand-in for the AppLovin MAX SDK's rs: only what this app calls.
package com.applovin.impl;

public class rs {
    public rs(Object a0, android.content.Intent a1, Object a2) {
    }
}
