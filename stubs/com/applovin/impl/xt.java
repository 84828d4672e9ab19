// Stand-in for the AppLovin MAX SDK's xt: only what this app calls.
package com.applovin.impl;

public class xt {
    public xt(Object a0, android.app.Activity a1, int a2) {
    }
}
