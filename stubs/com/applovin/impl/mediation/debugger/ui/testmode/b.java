// Stand-in for the AppLovin MAX SDK's b: only what this app calls.
package com.applovin.impl.mediation.debugger.ui.testmode;

public class b {
    public b(Object a0, int a1) {
    }
}
