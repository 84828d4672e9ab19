// Stand-in for the AppLovin MAX SDK's r_2: only what this app calls.
package com.applovin.impl.mediation;

public class r_2 {
    public r_2(Object a0, android.content.Context a1, Object a2, int a3) {
    }
}
