// Stand-in for the AppLovin MAX SDK's iy: only what this app calls.
package com.applovin.impl;

public class iy {
    public iy(Object a0, int a1) {
    }
}
