// Stand-in for the AppLovin MAX SDK's c: only what this app calls.
package com.applovin.mediation.adapters;

public class c {
    public c(Object a0, android.view.ViewGroup a1, java.lang.String a2) {
    }
}
